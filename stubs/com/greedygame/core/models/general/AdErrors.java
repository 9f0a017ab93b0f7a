// Stand-in for the GreedyGame ad SDK, which no registry here serves: why an ad failed to load.
// The placeholder ads never fail, so nothing creates one.
package com.greedygame.core.models.general;

public enum AdErrors {
}
