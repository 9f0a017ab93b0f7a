/*
 * Runs a currency converter screen. On creation it loads exchange rates through RatesCheck,
 * refreshing its cache when the stored last-updated date is not today. It fills two spinners with
 * the currency codes and restores their last choices from the default shared preferences.
 * Converting reads the amount field, asks RatesCheck for the result and shows it rounded to two
 * places with a timestamp, and each spinner change is written back to preferences so the pair
 * survives restarts. Back and the home arrow both go through adShow, which may show an
 * interstitial before finishing; it is guarded by the flag in SharedPreferenceAdsOpen that
 * onCreate also checks before loading one.
 */
package com.calnotia.world.camera.Currency;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.greedygame.core.adview.general.AdLoadCallback;
import com.greedygame.core.adview.general.GGAdview;
import com.greedygame.core.models.general.AdErrors;
import com.calnotia.world.camera.InterstitialAdGreedy;
import com.calnotia.world.camera.R;
import com.calnotia.world.camera.SharedPreferenceAdsOpen;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ActivityCurrencyExchange extends AppCompatActivity {

    /**
     * Created only in adShow, and read again in the delayed runnable to dismiss it before the
     * activity finishes.
     */
    private ProgressDialog progress;

    /**
     * Null until onCreate builds it; onclickConvert dereferences it, so a conversion must not run
     * before onCreate.
     */
    private RatesCheck rates = null;

    InterstitialAdGreedy interstitialAdGreedy;
    SharedPreferenceAdsOpen spAdOpen;
    /**
     * Rounds half-up to r places using the exact binary value of the double: with r = 2, 12.3456
     * becomes 12.35, but 1.005 (stored slightly below) becomes 1.0. Trailing zeros are lost, so
     * 12.50 prints as 12.5.
     */
    private Double roundDouble(int r, Double in){
        return new BigDecimal(in).setScale(r, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Uses apply, so the write is queued asynchronously and this returns without waiting for it to
     * reach disk.
     */
    private void updateSharedPrefsString(String key, String value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Empty text, and text that Double.parseDouble cannot read (such as "." or "-"), are rejected
     * here.
     */
    public void onclickConvert(View view) {

        Spinner spin1 = findViewById(R.id.startSpinner);
        Spinner spin2 = findViewById(R.id.destinationSpinner);
        EditText amountInput = findViewById(R.id.amountInput);
        TextView titleText = findViewById(R.id.titleText);

        // Gives empty text its own message; whitespace-only text passes this test but then fails
        // parsing, because parseDouble trims it to empty.
        if(amountInput.getText().toString().equals("")){
            titleText.setText("Empty input.");
            return;
        }
        double amount;
        try {
            // parseDouble also accepts forms such as "1e3", "NaN" or "Infinity", and these go on
            // to conversion.
            amount = Double.parseDouble(amountInput.getText().toString());
        } catch (NumberFormatException e) {
            titleText.setText("Invalid input.");
            return;
        }

        Log.i("Info", "Input value: " + amountInput.getText().toString());

        // The echoed amount is the raw text as typed, not the parsed value, so "05" is shown as
        // "05 EUR".
        String start_message = amountInput.getText() + " " + spin1.getSelectedItem().toString();
        String mid_message = " = ";

        // Spinner items come from rates.getCurrencyKeys, so the selected strings are passed
        // straight to convert as the source and target codes.
        Double res = rates.convert(spin1.getSelectedItem().toString(), spin2.getSelectedItem().toString(), amount);
        String end_message = roundDouble(2, res) + " " +spin2.getSelectedItem().toString();

        SpannableString spanString = new SpannableString( start_message + mid_message + end_message);

        // Records when this conversion ran, in the device locale; it is not the date the rates
        // were fetched.
        String currentDateTimeString = new SimpleDateFormat("EEE, d MMM yyyy HH:mm", Locale.getDefault()).format(new Date());
        TextView txtDate=findViewById(R.id.dateandtime);
        txtDate.setText(currentDateTimeString);

        titleText.setText(spanString);

        LinearLayout ll_showcal = findViewById(R.id.ll_showcal);
        // Made visible only after a successful conversion; the early returns above leave its
        // visibility unchanged.
        ll_showcal.setVisibility(View.VISIBLE);

    }

    /**
     * Saves the first position before overwriting it. When a selection actually changes, that
     * spinner's listener stores the new code in preferences, so swapping also swaps the saved
     * pair.
     */
    public void onclickSwap(View view) {

        Spinner spin1 = findViewById(R.id.startSpinner);
        Spinner spin2 = findViewById(R.id.destinationSpinner);
        int pos1 = spin1.getSelectedItemPosition();
        spin1.setSelection(spin2.getSelectedItemPosition());
        spin2.setSelection(pos1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currency_exc);

        getSupportActionBar().setTitle("Currency Converter");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        GGAdview banner = findViewById(R.id.ggAdView);
        // The banner retries up to 10 times, 15 seconds apart; the callback below only logs and
        // shows or hides the banner.
        banner.setMaxRetry(10);
        banner.setRetryIntervalInSeconds(15);

        banner.loadAd(new AdLoadCallback() {
            @Override
            public void onUiiOpened() {
                Log.d("GGADS","Uii Opened");
            }

            @Override
            public void onUiiClosed() {
                Log.d("GGADS","Uii closed");
            }

            @Override
            public void onReadyForRefresh() {
                Log.d("GGADS","Ad Ready for refresh");
            }

            @Override
            public void onAdLoaded() {
                Log.d("GGADS","Ad Loaded");
                banner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoadFailed(AdErrors adErrors) {
                Log.d("GGADS","Ad Load Failed"+" "+adErrors);
                banner.setVisibility(View.GONE);
            }
        });

        rates = new RatesCheck(this);
        String currentDateString = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Rates are refreshed at most once per calendar day: today's yyyy-MM-dd string is compared
        // with the stored date, and after updateCache a new RatesCheck is built so the reloaded
        // values are read.
        if(!currentDateString.equals(rates.getLastUpdated())){
             rates.updateCache(this);
             rates = new RatesCheck(this);
         }

        final Spinner spin1 = findViewById(R.id.startSpinner);
        final Spinner spin2 = findViewById(R.id.destinationSpinner);

        // One adapter backs both spinners, so they offer the same list of codes.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this, android.R.layout.simple_spinner_item, rates.getCurrencyKeys());

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spin1.setAdapter(adapter);
        spin2.setAdapter(adapter);

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // EUR and USD apply on first launch. If a stored code is not in the list, the loop below
        // finds nothing and the spinner keeps its first item.
        String spin1_str = sp.getString("spinner1", "EUR");
        String spin2_str = sp.getString("spinner2", "USD");

        for( int i = 0; i < spin1.getCount(); i++){
            if(spin1.getItemAtPosition(i).equals(spin1_str)){
                spin1.setSelection(i);
                break;
            }
        }

        for( int i = 0; i < spin2.getCount(); i++){
            if(spin2.getItemAtPosition(i).equals(spin2_str)){
                spin2.setSelection(i);
                break;
            }
        }

        // Convert when the keyboard's search action is pressed
        final EditText input_text = findViewById(R.id.amountInput);
        // onclickConvert ignores its View argument, so null is passed. Other editor actions return
        // false and get the default handling.
        input_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onclickConvert(null);
                    handled = true;
                }
                return handled;
            }
        });

        spin1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Persists the code on each selection, including the one made while restoring the
                // saved choice.
                updateSharedPrefsString("spinner1", spin1.getSelectedItem().toString());
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }

        });

        spin2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                updateSharedPrefsString("spinner2", spin2.getSelectedItem().toString());
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }

        });


        spAdOpen = new SharedPreferenceAdsOpen(getApplicationContext());

        // The interstitial is loaded only while the ad-open flag is false, the same condition
        // adShow checks before trying to show one.
        if (!spAdOpen.getAdOpen()) {
            interstitialAdGreedy = new InterstitialAdGreedy(getApplicationContext());
            interstitialAdGreedy.InterstitialAdLoad();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
                // Sends the up arrow through the overridden back handler, so both ways out share
                // the ad logic.
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super is not called; adShow calls finish on every path instead.
        adShow();
    }

    public void adShow() {

        if (!spAdOpen.getAdOpen()) {
            if (InterstitialAdGreedy.mAd.isAdLoaded()) {
                progress = new ProgressDialog(ActivityCurrencyExchange.this);
                progress.setMessage("Showing ad");
                progress.setCancelable(false);
                progress.show();
                // Set before the ad is shown, so later passes through onCreate and adShow see it
                // and skip the interstitial.
                spAdOpen.setAdOpen(true);
                // After 1.5 seconds the non-cancelable dialog is dismissed, the activity finishes
                // and then the ad is shown.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (progress != null) {
                            progress.dismiss();
                        }
                        finish();
                        InterstitialAdGreedy.mAd.show();
                    }
                }, 1500);

            } else {
                // No ad is loaded yet, so the activity leaves at once without the delay.
                finish();
            }
        } else {
            finish();
        }
    }
}
