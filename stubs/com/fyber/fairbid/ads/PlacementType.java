// Stand-in for the FairBid SDK (an ad service, not rebuilt here): the placement types.
package com.fyber.fairbid.ads;

public enum PlacementType {
    INTERSTITIAL, REWARDED, BANNER
}
