package com.calnotia.world.camera;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The shared "ad open" flag: true once an interstitial has been shown. Kept in the app's
 * SharedPreferences, so every screen reads the same value; false until set.
 */
public class SharedPreferenceAdsOpen {
    private static final String PREFS_NAME = "ads";
    private static final String KEY_AD_OPEN = "ad_open";

    private final SharedPreferences preferences;

    public SharedPreferenceAdsOpen(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean getAdOpen() {
        return preferences.getBoolean(KEY_AD_OPEN, false);
    }

    public void setAdOpen(boolean adOpen) {
        preferences.edit().putBoolean(KEY_AD_OPEN, adOpen).apply();
    }
}
