/*
 * Lists eight world wonders with images and opens a fixed map link for the tapped row, with a
 * banner ad on screen and an interstitial ad when leaving by the back button. onCreate loads the
 * GGAdview banner, which hides itself on failure and shows itself once loaded. Unless
 * SharedPreferenceAdsOpen already reports its flag as set, onCreate also creates an
 * InterstitialAdGreedy and starts its load. Back presses go to adShow, which shows the
 * interstitial only if the flag is unset and InterstitialAdGreedy.mAd reports loaded. onResume
 * gives the same offline warning as the US places list.
 */
package com.calnotia.world.camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import com.greedygame.core.adview.general.AdLoadCallback;
import com.greedygame.core.adview.general.GGAdview;
import com.greedygame.core.models.general.AdErrors;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;

public class Activity_worlds_wonder extends AppCompatActivity {

    /**
     * Created only in onCreate and only when the flag is unset; adShow reads the static
     * InterstitialAdGreedy.mAd through the class rather than this field.
     */
    InterstitialAdGreedy interstitialAdGreedy;
    /**
     * The flag read through getAdOpen gates both the interstitial load in onCreate and the show in
     * adShow, and adShow sets it to true before showing.
     */
    SharedPreferenceAdsOpen spAdOpen;
    ListView list;
    ArrayList<LatLng> locations = new ArrayList<>();
    /**
     * Eight drawables in the same order as name. FamousList.getView indexes this array with no
     * bounds check, so it must have at least as many entries as name, or a later row throws
     * ArrayIndexOutOfBoundsException.
     */
    Integer[] imageId = {R.drawable.w_chichenitza, R.drawable.w_christ_the_redeemer, R.drawable.w_colosseum,R.drawable.w_great_wall_china,R.drawable.w_machu_picchu,R.drawable.w_petra_jordan,R.drawable.w_pyramid_giza,
            R.drawable.w_taj_mahal};
    String[] name = {
            "Chichen Itza",
            "Christ the Redeemer",
            "Colosseum",
            "Great Wall of China",
            "Machu Picchu",
            "Petra Jordan",
            "Great Pyramid of Giza",
            "Taj Mahal"
    };
    /**
     * Created in adShow only when an interstitial is about to be shown and null otherwise, which
     * is why the delayed runnable checks it before dismissing.
     */
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_worlds_wonder_place);
        setTitle("Worlds Seven Wonders");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        GGAdview ggAdView = findViewById(R.id.ggAdView);

        // Up to 10 retries, 15 seconds apart, both set on the view before loadAd is called.
        ggAdView.setMaxRetry(10);

        ggAdView.setRetryIntervalInSeconds(15);

        // Three of these callbacks only log. Load failure and load success are the ones that
        // change the banner's visibility.
        ggAdView.loadAd(new AdLoadCallback() {
            @Override
            public void onReadyForRefresh() {
                Log.d("GGADS", "Ad Ready for refresh");

            }

            @Override
            public void onUiiClosed() {

                Log.d("GGADS", "Uii closed");

            }

            @Override
            public void onUiiOpened() {

                Log.d("GGADS", "Uii Opened");


            }

            @Override
            public void onAdLoadFailed(AdErrors errors) {

                Log.d("GGADS", "Ad Load Failed " + errors);
                // GONE removes the failed banner from layout, so it takes no space above the list.
                ggAdView.setVisibility(View.GONE);

            }

            @Override
            public void onAdLoaded() {

                Log.d("GGADS", "Ad Loaded" );
                ggAdView.setVisibility(View.VISIBLE);

            }

        });

        //Greedy
        spAdOpen = new SharedPreferenceAdsOpen(getApplicationContext());

        // When the flag is already true, no interstitial is created here and adShow skips the show
        // as well, because both read the same flag.
        if(!spAdOpen.getAdOpen()){
            interstitialAdGreedy = new InterstitialAdGreedy(getApplicationContext());
            interstitialAdGreedy.InterstitialAdLoad();
        }
        //Greedy

        locations.add(new LatLng(20.6833926, -88.5685998));
        locations.add(new LatLng(-22.9518947, -43.2101965));
        locations.add(new LatLng(41.8906288, 12.4908419));
        locations.add(new LatLng(40.4319077, 116.5703749));
        locations.add(new LatLng(-13.1635761, -72.5449739));
        locations.add(new LatLng(30.3284364, 35.4443246));
        locations.add(new LatLng(29.9773817, 31.1326382));
        locations.add(new LatLng(27.1740791, 78.0422537));


        // The row count comes from name, so positions 0 to 7 reach the click handler below.
        FamousList adapter = new FamousList(Activity_worlds_wonder.this, imageId, name);
        list=findViewById(R.id.list);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Each position maps to its own fixed link in name order, from 0 (Chichen Itza) to
                // 7 (Taj Mahal). No package is set, so the system resolves any app that handles
                // the link. A new row needs a new branch here; otherwise tapping it does nothing.
                if (position == 0) {
                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/ZG8Pe4YYM9VzyWvR6");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    } catch (Exception e) {
                        // Shown when startActivity throws for any reason, including when no
                        // installed app can handle the link.
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }

                } else if (position == 1) {

                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/mWZssQErYUZ8u8DdA");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }

                } else if (position == 2) {

                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/vwk5y4bGTMp3UTWy5");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }

                } else if (position == 3) {

                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/DnjLR8cJq6Qnunww9");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }

                } else if (position == 4) {

                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/PrjSyJsNwm5KVtyh6");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }

                }else if (position == 5) {

                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/1GULGpyqhSee1ZdV7");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }

                }else if (position == 6) {

                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/kg1QXfy373XcdCWt5");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }

                }else if (position == 7) {

                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/2kj4EMzuvHLnvUkp9");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }

                }

            }
        });

    }

    /**
     * The Up arrow calls finish directly and does not go through adShow, so only the back button
     * can trigger the interstitial.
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
            // Runs on every resume, so the warning comes back each time the screen returns while
            // offline.
            if (!isInternetConnection(getApplicationContext())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("No internet Connection");
                builder.setMessage("Please turn on internet connection to continue");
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
        // Example: mobile CONNECTED with Wi-Fi DISCONNECTED gives true through the first clause.
        return (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED)
                || (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED);
    }

    /**
     * The superclass is not called. Every path through adShow ends in finish, either at once or
     * after the 1500 ms delay, so back still closes the screen.
     */
    @Override
    public void onBackPressed() {
        adShow();
    }

    public void adShow() {
        if (!spAdOpen.getAdOpen()) {
            // The ad object is static on InterstitialAdGreedy, so this checks whatever load that
            // class last started.
            if (InterstitialAdGreedy.mAd.isAdLoaded()) {

                progress = new ProgressDialog(this);
                progress.setMessage("Showing ad");
                progress.setCancelable(false);
                // Not cancelable, so the user can't dismiss it during the wait before the ad
                // appears.
                progress.show();

                // The flag is set before the ad is shown, so while the stored value stays true,
                // later onCreate and adShow calls skip the interstitial.
                spAdOpen.setAdOpen(true);

                // A Handler built with no arguments posts to the current thread's looper, so the
                // runnable runs on the UI thread 1500 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (progress != null)
                            progress.dismiss();

                        // The activity is finished first, and the interstitial is shown after
                        // that.
                        finish();
                        InterstitialAdGreedy.mAd.show();
                    }
                }, 1500);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }


    /**
     * Same row layout as the US list's adapter, but every row here sets an image.
     */
    public class FamousList extends ArrayAdapter<String> {

        private final Activity context;
        private final Integer[] imageId;
        private final String[] name;


        public FamousList(Activity context,
                          Integer[] imageId, String[] name) {
            super(context, R.layout.famous_place_item, name);

            this.context = context;
            this.imageId = imageId;
            this.name = name;


        }

        public View getView(int position, View view, ViewGroup parent) {
            LayoutInflater inflater = context.getLayoutInflater();
            View rowView = inflater.inflate(R.layout.famous_place_item, null, true);

            CircularImageView imageView = rowView.findViewById(R.id.CircularImageView);
            TextView txtName = rowView.findViewById(R.id.name);


            // There is no length check, unlike the US list's adapter. A position past the end of
            // imageId throws.
            imageView.setImageResource(imageId[position]);
            txtName.setText(name[position]);

            return rowView;
        }
    }

}
