// Stand-in for the GreedyGame ad SDK, which no registry here serves: the full-screen interstitial.
// Loading marks the placeholder ad loaded; show() only logs that it showed (tag GGADS).
package com.greedygame.core.interstitial.general;

import android.content.Context;
import android.util.Log;

public class GGInterstitialAd {
    private final Context context;
    private boolean loaded;

    public GGInterstitialAd(Context context) {
        this.context = context;
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        Log.d("GGADS", "Interstitial shown for " + context.getPackageName());
    }
}
