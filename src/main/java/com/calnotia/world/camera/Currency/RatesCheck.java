package com.calnotia.world.camera.Currency;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.calnotia.world.camera.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * Exchange rates cached on the device. The cache holds the rates source's JSON document, e.g.
 * {"base":"EUR","rates":{"USD":1.05,...}}: one rate for each currency against the base currency,
 * and the day it was fetched.
 */
public class RatesCheck {
    private static final String PREFS_NAME = "rates";
    private static final String KEY_RATES = "rates";
    private static final String KEY_LAST_UPDATED = "lastUpdated";

    private final String lastUpdated;
    private final String base;
    private final JSONObject rates;

    /**
     * Reads the cached rates; with no cache yet it holds no currency.
     */
    public RatesCheck(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        lastUpdated = sp.getString(KEY_LAST_UPDATED, null);
        JSONObject document = new JSONObject();
        try {
            document = new JSONObject(sp.getString(KEY_RATES, "{}"));
        } catch (Exception e) {
            Log.e("RatesCheck", "Unreadable rates cache", e);
        }
        base = document.optString("base", null);
        JSONObject cached = document.optJSONObject("rates");
        rates = cached == null ? new JSONObject() : cached;
    }

    /**
     * The day (yyyy-MM-dd) of the last update of the cache, or null before the first one.
     */
    public String getLastUpdated() {
        return lastUpdated;
    }

    /**
     * Fetches the current rates from rates_url and stores them in the cache with today's date.
     * The network work runs on a thread of its own, and this returns once it is done. When the
     * fetch fails, the cache stays as it was.
     */
    public void updateCache(final Context context) {
        final String address = context.getString(R.string.rates_url);
        Thread fetch = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                    // The screen waits for this thread, so a silent source must not hold it long.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    try (InputStream in = connection.getInputStream()) {
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            body.write(buffer, 0, n);
                        }
                        JSONObject document = new JSONObject(body.toString("UTF-8"));
                        // A document without both is a failed fetch: these throw, and the cache stays.
                        document.getString("base");
                        document.getJSONObject("rates");
                        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                                .putString(KEY_RATES, document.toString())
                                .putString(KEY_LAST_UPDATED, new SimpleDateFormat("yyyy-MM-dd").format(new Date()))
                                .commit();
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    Log.e("RatesCheck", "Rates not updated from " + address, e);
                }
            }
        });
        fetch.start();
        try {
            fetch.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The currency codes of the cached rates, the base currency among them, sorted.
     */
    public String[] getCurrencyKeys() {
        TreeSet<String> keys = new TreeSet<>();
        if (base != null) {
            keys.add(base);
        }
        for (Iterator<String> it = rates.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        return keys.toArray(new String[0]);
    }

    /**
     * The amount in currency from, expressed in currency to, through the base currency.
     */
    public double convert(String from, String to, double amount) {
        return amount / rate(from) * rate(to);
    }

    /** Units of the currency for one unit of the base currency. */
    private double rate(String currency) {
        return currency.equals(base) ? 1.0 : rates.optDouble(currency);
    }
}
