/*
 * Shows a list of 23 US landmarks and opens a Street View panorama at the matching coordinates
 * when a row is tapped. onCreate fills locations in the same order as name, binds the inner
 * FamousList adapter to the list, and installs a click handler that indexes locations by row
 * position. Each onResume shows a dismissable warning dialog when isInternetConnection finds
 * neither mobile nor Wi-Fi connected. The Up arrow finishes the activity.
 */
package com.calnotia.world.camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.model.LatLng;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;

public class Activity_USA_Places extends AppCompatActivity {

    ListView list;

    /**
     * Starts empty and is filled in onCreate before the click listener is attached, so a tap finds
     * all 23 coordinates. A recreated activity gets a new instance, so entries are never added
     * twice.
     */
    ArrayList<LatLng> locations = new ArrayList<>();

    /**
     * Left empty, so the position check in FamousList.getView fails for every row (0 < 0 is false)
     * and setImageResource is never called.
     */
    Integer[] imageId = {};

    /**
     * Row order is the contract: name[i] is shown in row i, and locations entry i is opened when
     * that row is tapped. Both lists must keep the same 23 places in the same order.
     */
    String[] name = {
            "Antelope Canyon",
            "Bryce Canyon National Park",
            "Disneyland Park",
            "Empire State Building",
            "Epcot",
            "Fisherman's Wharf",
            "Florida Keys",
            "Glacier National Park",
            "Golden Gate Bridge",
            "Grand Canyon National Park",
            "Hawaiian Islands",
            "Hoover Dam",
            "Joshua Tree National Park",
            "Lake Tahoe",
            "Las Vegas Strip",
            "Monument Valley",
            "Sequoia National Park",
            "Sprawling Central Park",
            "Statue of Liberty",
            "Universal Orlando",
            "Yellowstone National Park",
            "Yosemite National Park",
            "Zion National Park"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_famous_place);

        setTitle("America Famous Places");
        // Shows the Up arrow; a tap on it reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Each coordinate is latitude then longitude, added in the same order as name. This first
        // one is row 0, Antelope Canyon, and the last add is row 22, Zion National Park. Adding or
        // removing one entry without the matching name moves every later row onto the wrong place.
        locations.add(new LatLng(36.8623775, -111.3741914));
        locations.add(new LatLng(37.6377739, -112.1371261));
        locations.add(new LatLng(33.8122834, -117.9189380));
        locations.add(new LatLng(40.7484404, -73.9856554));
        locations.add(new LatLng(28.3751661, -81.5493454));
        locations.add(new LatLng(37.8065136, -122.4151947));
        locations.add(new LatLng(24.5692583, -81.7692909));
        locations.add(new LatLng(48.7717878, -113.7695670));
        locations.add(new LatLng(37.8117464, -122.4775492));
        locations.add(new LatLng(36.0576917, -112.1383113));
        locations.add(new LatLng(19.6685980, -156.0267670));
        locations.add(new LatLng(36.0158760, -114.7369737));
        locations.add(new LatLng(33.8318785, -115.9331568));
        locations.add(new LatLng(39.0384143, -120.1219673));
        locations.add(new LatLng(36.1220662, -115.1715905));
        locations.add(new LatLng(36.9949741, -110.0964771));
        locations.add(new LatLng(36.4863667,  -118.5657516));
        locations.add(new LatLng(40.7905892, -73.9592126));
        locations.add(new LatLng(40.6886186, -74.0441249));
        locations.add(new LatLng(28.4777267, -81.4692484));
        locations.add(new LatLng(44.4279630, -110.5884550));
        locations.add(new LatLng(37.8651011, -119.5383294));
        locations.add(new LatLng(37.2982022, -113.0263005));

        // The adapter gets the same name array, so the list shows name.length rows and a click
        // position is a valid index into locations while both hold 23 entries.
        FamousList adapter = new FamousList(Activity_USA_Places.this, imageId, name);
        list = findViewById(R.id.list);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {
                    // Builds a Street View URI from the row's coordinates. For row 3 the doubles
                    // print as written, giving google.streetview:cbll=40.7484404,-73.9856554.
                    Uri gmmIntentUri = Uri.parse("google.streetview:cbll=" + locations.get(position).latitude + "," + locations.get(position).longitude);

                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    // Limiting the intent to this one package means no other app can handle it. If
                    // the package is missing, startActivity throws and the catch below shows the
                    // toast instead.
                    mapIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mapIntent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Only the Up arrow is handled: it finishes the activity and then, like every other item id,
     * still reaches the superclass call.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // This is checked on every resume, so returning to the screen while offline shows the
            // dialog again; no result is kept between checks.
            if (!isInternetConnection(getApplicationContext())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("No internet Connection");
                builder.setMessage("Please turn on internet connection to continue");
                // The only button just closes the dialog, and the activity stays open.
                builder.setNegativeButton("close", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        } catch (Exception e) {

        }
    }

    //----------------CHECK CONNECTIVITY-----------------
    //This method will check internet connection is available or not.
    private static boolean isInternetConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only mobile and Wi-Fi are checked. A connection over any other network type reports
        // false, and so does a type the device lacks (null network info).
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Example: Wi-Fi CONNECTED with no mobile info gives true through the second clause, while
        // both networks in CONNECTING give false.
        return (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED)
                || (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED);
    }


    public class FamousList extends ArrayAdapter<String> {

        private final Activity context;
        private final Integer[] imageId;
        private final String[] name;


        public FamousList(Activity context,
                          Integer[] imageId, String[] name) {
            // Passing name to the superclass makes the row count name.length, so getView is asked
            // only for positions 0 to 22 and name[position] stays in range.
            super(context, R.layout.famous_place_item, name);

            this.context = context;
            this.imageId = imageId;
            this.name = name;


        }

        public View getView(int position, View view, ViewGroup parent) {
            LayoutInflater inflater = context.getLayoutInflater();
            // A new row is inflated on every call, and the recycled view argument is not used.
            View rowView = inflater.inflate(R.layout.famous_place_item, null, true);

            CircularImageView imageView = rowView.findViewById(R.id.CircularImageView);
            TextView txtName = rowView.findViewById(R.id.name);


            // Only rows that have an image get one
            if (position < imageId.length) {
                imageView.setImageResource(imageId[position]);
            }
            txtName.setText(name[position]);

            return rowView;
        }
    }


}
