// Stand-in for the GreedyGame ad SDK, which no registry here serves: the banner's load callback.
package com.greedygame.core.adview.general;

import com.greedygame.core.models.general.AdErrors;

public interface AdLoadCallback {
    void onAdLoaded();

    void onAdLoadFailed(AdErrors error);

    void onUiiOpened();

    void onUiiClosed();

    void onReadyForRefresh();
}
