package com.calnotia.world.camera;

import android.content.Context;

import com.greedygame.core.interstitial.general.GGInterstitialAd;

/**
 * Loads the SDK's interstitial ad. The screens' adShow reads the loaded ad from the static mAd.
 */
public class InterstitialAdGreedy {
    public static GGInterstitialAd mAd;

    private final Context context;

    public InterstitialAdGreedy(Context context) {
        this.context = context;
    }

    /**
     * Creates the interstitial for the context, keeps it in mAd and starts its load.
     */
    public void InterstitialAdLoad() {
        mAd = new GGInterstitialAd(context);
        mAd.loadAd();
    }
}
