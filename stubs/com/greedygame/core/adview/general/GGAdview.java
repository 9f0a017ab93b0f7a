// Stand-in for the GreedyGame ad SDK, which no registry here serves: the banner view. It serves a
// plain placeholder ad that always loads.
package com.greedygame.core.adview.general;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class GGAdview extends TextView {

    public GGAdview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** The placeholder never fails to load, so there is nothing to retry. */
    public void setMaxRetry(int maxRetry) {
    }

    /** The placeholder never fails to load, so there is nothing to retry. */
    public void setRetryIntervalInSeconds(int seconds) {
    }

    public void loadAd(AdLoadCallback callback) {
        setText("Ad");
        callback.onAdLoaded();
    }
}
