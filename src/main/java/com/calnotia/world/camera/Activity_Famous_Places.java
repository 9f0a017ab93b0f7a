/*
 * Shows a list of 31 landmarks and opens a fixed map link for the tapped row through an
 * ACTION_VIEW intent. Each row pairs the drawable in imageId with the title in name at the same
 * index. onCreate also starts a banner ad and, while the SharedPreferenceAdsOpen flag is false,
 * loads an interstitial. Back presses, including the action-bar up arrow, go through adShow, which
 * either shows that interstitial after a 1.5 second progress dialog and sets the flag, or just
 * finishes. onResume shows a warning dialog whenever neither mobile nor Wi-Fi reports connected.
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

/**
 * List position is the shared key for imageId, name, locations and the click branches in onCreate.
 * All four hold entries for positions 0 to 30, so adding or reordering a place means editing each
 * of them in the same order.
 */
public class Activity_Famous_Places extends AppCompatActivity {
    private final String TAG = "Activity_HomeMap";

    /**
     * Wraps the persisted ad-open flag. onCreate reads it to decide whether to load an
     * interstitial, and adShow reads it and sets it to true once it shows one.
     */
    SharedPreferenceAdsOpen spAdOpen;
    /**
     * Filled in onCreate with one coordinate per place, in the same order as name. For example,
     * index 0 is the first add and lines up with "Acropolis of Athens".
     */
    ArrayList<LatLng> locations = new ArrayList<LatLng>();
    ListView list;
    /**
     * Created only in adShow just before the delayed interstitial, and dismissed by the Runnable
     * that adShow posts.
     */
    private ProgressDialog progress;
    /**
     * Assigned only when the ad-open flag is false in onCreate, so otherwise it stays null. adShow
     * does not read this field; it uses the static InterstitialAdGreedy.mAd instead.
     */
    InterstitialAdGreedy interstitialAdGreedy;

    /**
     * Drawable ids indexed by list position, parallel to name. FamousList.getView indexes this
     * array with positions taken from name, so it must hold at least as many entries as name.
     */
    Integer[] imageId = {
            R.drawable.f_acropolis_athens,
            R.drawable.f_big_ben,
            R.drawable.f_brandenburg_gate,
            R.drawable.f_buckingham_palace,
            R.drawable.f_burj_khalifa,
            R.drawable.f_capitol_hill,
            R.drawable.f_centre_georges_pompidou,
            R.drawable.f_edinburgh_castle,
            R.drawable.f_effiel_tower,
            R.drawable.f_easter_island,
            R.drawable.f_the_great_buddha_kamakura,
            R.drawable.f_the_great_sphinx_giza_egipt,
            R.drawable.f_inukshuk,
            R.drawable.f_kaaba,
            R.drawable.f_kinderdijk,
            R.drawable.f_hagia_sophia,
            R.drawable.f_tower_of_pisa,
            R.drawable.f_london_eye,
            R.drawable.f_louvre_rivoli,
            R.drawable.f_mount_fuji,
            R.drawable.f_ming_tombs,
            R.drawable.f_notre_dame_de_paris,
            R.drawable.f_roman_forum,
            R.drawable.f_sagrada_familia,
            R.drawable.f_basil_cathedral_moscow_russia,
            R.drawable.f_siena,
            R.drawable.f_stonehenge,
            R.drawable.f_tower_bridge,
            R.drawable.f_tower_london,
            R.drawable.f_van_gogh_museum,
            R.drawable.f_zandvoort
    };
    /**
     * Row titles, and also the adapter's backing data. Their count, 31, is the number of rows the
     * list shows and the range of positions onItemClick can receive.
     */
    String[] name = {
            "Acropolis of Athens",
            "Big Ben",
            "Brandenburg Gate",
            "Buckingham Palace",
            "Burj Khalifa",
            "Capitol Hill",
            "Centre Georges Pompidou",
            "Edinburgh Castle",
            "Eiffel Tower",
            "Easter Island",
            "Great Buddha Kamakura",
            "Great Sphinx of Giza",
            "Inuksuk",
            "Kaaba",
            "Kinderdijk",
            "Hagia Sophia",
            "Leaning Tower of Pisa",
            "London Eye",
            "Louvre Rivoli",
            "Mount Fuji",
            "Ming tombs",
            "Notre Dame de Paris",
            "Roman Forum",
            "Sagrada Fam\u00edlia",
            "Saint Basil's Cathedral",
            "Siena",
            "Stonehenge",
            "Tower Bridge",
            "Tower of London",
            "Van Gogh Museum",
            "Zandvoort"
    };

    /**
     * True when either ConnectivityManager.TYPE_MOBILE or TYPE_WIFI reports CONNECTED. Other
     * transports are not checked, so a device online only through them counts as offline.
     */
    private static boolean isInternetConnection(Context ctx)
    {
        // getNetworkInfo returns null for a type the device lacks; that type counts as not
        // connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE );
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        //we are connected to a network
        return (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED)
                || (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, or those lookups find
        // nothing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_famous_place);
        setTitle("Famous Places");
        // getSupportActionBar returns null when the activity theme has no action bar, so this line
        // needs a theme that supplies one. The up arrow enabled here is handled in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final GGAdview bannerAd = findViewById(R.id.ggAdView);

        //set value in api calls, before calling loadAd
        bannerAd.setMaxRetry(10);
        // With 10 retries spaced 15 seconds apart, a banner that keeps failing is retried for
        // roughly 10 × 15 = 150 seconds of waiting before the library stops.
        bannerAd.setRetryIntervalInSeconds(15);

        bannerAd.loadAd(new AdLoadCallback() {

            @Override
            public void onAdLoaded() {
                Log.d("GGADS", "Ad Loaded");
                // The banner is made visible only once an ad has actually loaded.
                bannerAd.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoadFailed(AdErrors error) {
                Log.d("GGADS", "Ad Load Failed " + error);

                // GONE, rather than INVISIBLE, removes the banner from layout, so a failed load
                // leaves no empty strip above or below the list.
                bannerAd.setVisibility(View.GONE);
            }

            // The remaining callbacks only log and do not change the view or any state.
            @Override
            public void onUiiOpened() {
                Log.d("GGADS", "Uii Opened");
            }

            @Override
            public void onUiiClosed() {
                Log.d("GGADS", "Uii closed");
            }

            @Override
            public void onReadyForRefresh() {
                Log.d("GGADS", "Ad Ready for refresh");
            }
        });

        // The application context is used so the preference wrapper does not hold a reference to
        // this activity.
        spAdOpen = new SharedPreferenceAdsOpen(getApplicationContext());
        // The interstitial is loaded only while the flag is false, which is the same condition
        // under which adShow reads InterstitialAdGreedy.mAd. Once the flag is true, no
        // interstitial is requested here.
        if(!spAdOpen.getAdOpen())
        {
            interstitialAdGreedy = new InterstitialAdGreedy(getApplicationContext());
            interstitialAdGreedy.InterstitialAdLoad();
        }

        // The coordinates are appended in list order, so the index of each add must match the
        // index of the same place in name and imageId.
        locations.add(new LatLng(37.9716864, 23.724603));
        locations.add(new LatLng(51.5007292, -0.1246254));
        locations.add(new LatLng(52.5164479, 13.3782718));
        locations.add(new LatLng(51.501656, -0.140289));
        locations.add(new LatLng(25.1962812, 55.2751219));
        locations.add(new LatLng(38.8897425, -77.0103935));
        locations.add(new LatLng(48.8610008, 2.3517389));
        locations.add(new LatLng(55.9488889, -3.2018432));
        locations.add(new LatLng(48.8575171, 2.2956009));
        locations.add(new LatLng(-27.0728774, -109.3485787));
        locations.add(new LatLng(35.3166999, 139.5361546));
        locations.add(new LatLng(29.9752654, 31.1379015));
        locations.add(new LatLng(49.284308, -123.1437664));
        locations.add(new LatLng(21.4225121, 39.8253326));
        locations.add(new LatLng(51.8834608, 4.63952));
        locations.add(new LatLng(41.0085835, 28.9801556));
        locations.add(new LatLng(43.7228779, 10.3965446));
        locations.add(new LatLng(51.5031341, -0.1184357));
        locations.add(new LatLng(48.8608747, 2.3406626));
        locations.add(new LatLng(35.3605552, 138.727777));
        locations.add(new LatLng(40.255149, 116.2235556));
        locations.add(new LatLng(48.8525682, 2.3506616));
        locations.add(new LatLng(41.8933271, 12.4869999));
        locations.add(new LatLng(41.4032857, 2.174673));
        locations.add(new LatLng(55.7525229, 37.6230868));
        locations.add(new LatLng(43.317564, 11.329359));
        locations.add(new LatLng(51.1788902, -1.8263888));
        locations.add(new LatLng(51.5044913, -0.0766622));
        locations.add(new LatLng(51.5081124, -0.0759493));
        locations.add(new LatLng(52.3579679, 4.8810612));
        locations.add(new LatLng(52.379472, 4.5291533));

        // The adapter gets the two parallel arrays directly. Row content therefore comes from the
        // arrays, not from locations.
        FamousList adapter = new FamousList(Activity_Famous_Places.this, imageId, name);
        list=findViewById(R.id.list);
        list.setAdapter(adapter);
        // A tap is resolved purely by its position, and each branch below differs only in the link
        // it opens.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position n opens the link for name[n], so position 0 here belongs to the first
                // title. A position above 30 matches no branch, and the tap then does nothing.
                if(position==0){
                    // startActivity throws ActivityNotFoundException when no installed app can
                    // handle the ACTION_VIEW intent. The catch turns that failure, or any other
                    // exception, into a long toast instead of a crash.
                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/eVfyG5mAUo5yNKyN9");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    }catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }
                }
                else if(position==1) {
                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/6V4xvrNbtFdR2myo7");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    }catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }
                }
                else if(position==2) {
                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/UeMSpp75qtnofFny5");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    }catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }
                }
                else if(position==3) {
                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/duCR83Yu4QcYeWPw8");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    }catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }
                }
                else if(position==4) {
                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/jxXaByRrBhbt4bTi9");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    }catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }
                }
                else if(position==5) {
                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/wPT5TjTfXPTzhdP5A");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    }catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }
                }
                else if(position==6) {
                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/JHwKPcyeWRkxDsr57");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    }catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }
                }
                else if(position==7) {
                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/ekgVedkeAQeXgSXt5");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    }catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }
                }
                else if(position==8) {
                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/BoW2N2TFMTmSNqHX8");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    }catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }
                }
                else if(position==9) {
                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/zoTqhy4JRYPzJuA39");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    }catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }
                }
                else if(position==10) {
                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/jKPJ2qWSCjSabHGC7");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    }catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }
                }
                else if(position==11) {
                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/89W6GyEjM8WjTD21A");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    }catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }
                }
                else if(position==12) {
                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/9yrbKF5jSsGQy8vo9");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    }catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }
                }
                else if(position==13) {
                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/7cQkfjwJj8NpuR5u5");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    }catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }
                }
                else if(position==14) {
                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/cboSZujtwZVin3TB8");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    }catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }
                }
                else if(position==15) {
                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/jMJT2Duy3gAjyWEo7");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    }catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }
                }
                else if(position==16) {
                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/sLocN3g6HnXkGGYB6");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    }catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }
                }
                else if(position==17) {
                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/ZA8wxnfdvR9oQsBEA");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    }catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }
                }
                else if(position==18) {
                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/GjJu4tFtex3uVfgj8");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    }catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }
                }
                else if(position==19) {
                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/Zjafh7exGJ3TSBHj7");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    }catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }
                }
                else if(position==20) {
                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/J1UAUg1VkrvP79w3A");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    }catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }
                }
                else if(position==21) {
                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/A1ZgniMu2GKFjNwA6");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    }catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }
                }
                else if(position==22) {
                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/iUyXJqAtE1eNYK5w6");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    }catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }
                }
                else if(position==23) {
                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/rWnBx7paYnrV2kQs9");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    }catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }
                }
                else if(position==24) {
                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/JeBmRyiuBjh45bmF8");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    }catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }
                }
                else if(position==25) {
                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/LBTS4WRBWn8nu1B48");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    }catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }
                }
                else if(position==26) {
                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/wmy7LHCKvS3xTC2P9");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    }catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }
                }
                else if(position==27) {
                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/wauxT1fksVBGRv4n9");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    }catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }
                }
                else if(position==28) {
                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/MEgQYC87nwac7xd87");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    }catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }
                }
                else if(position==29) {
                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/zikduQp5c2H6pHUv8");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    }catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }
                }
                else if(position==30) {
                    // Position 30 is the last branch and matches the 31st entry of each array. A
                    // new place needs its own branch added after this one.
                    try {
                        Uri gmmIntentUri = Uri.parse("https://maps.app.goo.gl/w9M4Z3wh6L6krnqA9");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    }catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "Install google map app to show", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is routed through onBackPressed so that it follows the same interstitial
        // path as the hardware back key. The superclass result is still returned for every item.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * An adapter that builds each row from the two arrays it is given, using the same position for
     * both the image and the text.
     */
    public class FamousList extends ArrayAdapter<String> {
        private final Activity context;
        private final Integer[] imageId;
        private final String[] name;

        public FamousList(Activity context, Integer[] imageId, String[] name) {
            // Passing name as the adapter's objects makes getCount equal name.length. That count
            // is what bounds the position values later passed to getView.
            super(context, R.layout.famous_place_item, name);
            this.context = context;
            this.imageId=imageId;
            this.name = name;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // The activity's inflater is used so that rows are inflated with the activity's theme.
            LayoutInflater inflater = context.getLayoutInflater();
            // A new row is inflated on each call, and the view parameter is not used. With a null
            // root, the attach flag has no effect, so the returned view is the row itself.
            View rowView= inflater.inflate(R.layout.famous_place_item, null, true);

            CircularImageView imageView = rowView.findViewById(R.id.CircularImageView);
            TextView nameTxt = rowView.findViewById(R.id.name);

            // The drawable comes from imageId at the same position as the title. If imageId were
            // shorter than name, a trailing position would throw ArrayIndexOutOfBoundsException.
            imageView.setImageResource(imageId[position]);
            nameTxt.setText(name[position]);

            return rowView;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any exception while building or showing the dialog is caught and ignored, so a failure
        // here only means the warning does not appear.
        try
        {
            // The check runs on every resume, including a return from the map app. The warning can
            // therefore appear again each time the screen comes back while offline.
            if(!isInternetConnection(getApplicationContext()))
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Famous_Places.this);
                builder.setTitle("No internet Connection");
                builder.setMessage("Please turn on internet connection to continue");
                // The only button dismisses the dialog. Nothing else happens, and the list stays
                // usable while offline.
                builder.setNegativeButton("close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public void onBackPressed() {
        adShow();
    }

    public void adShow()
    {
        // The flag gates the interstitial, so at most one is shown by this path until the flag is
        // false again.
        if(!spAdOpen.getAdOpen()) {
            // This reads the static mAd, not the interstitialAdGreedy field. When the ad has not
            // finished loading, the screen closes at once without waiting for it.
            if (InterstitialAdGreedy.mAd.isAdLoaded()) {
                progress = new ProgressDialog(this);
                progress.setMessage("Showing ad");
                // Making the dialog non-cancelable keeps the back key and outside taps from
                // dismissing it during the 1.5 second wait.
                progress.setCancelable(false);
                progress.show();

                // The flag is written before the delay. From then on, onCreate skips loading an
                // interstitial and adShow takes the plain finish branch.
                spAdOpen.setAdOpen(true);
                // The no-argument Handler binds to the current thread's looper, which here is the
                // main thread. The Runnable therefore runs on the UI thread about 1500 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is dismissed before finish so that it is not left attached to
                        // a finishing activity.
                        if (progress != null) {
                            progress.dismiss();
                        }
                        // finish is called before show, so this screen is already closing when the
                        // interstitial appears.
                        finish();
                        InterstitialAdGreedy.mAd.show();
                    }
                }, 1500);
            } else {
                // No interstitial is ready, so the screen closes immediately and the flag stays
                // false.
                finish();
            }
        }
        else
        {
            // An interstitial has already been shown under this flag, so the screen closes with no
            // ad and no delay.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
