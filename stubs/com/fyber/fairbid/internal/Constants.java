// Stand-in for the FairBid SDK (an ad service, not rebuilt here): the ad types.
package com.fyber.fairbid.internal;

import com.fyber.fairbid.ads.PlacementType;

public class Constants {
    public enum AdType {
        INTERSTITIAL(PlacementType.INTERSTITIAL), REWARDED(PlacementType.REWARDED), BANNER(PlacementType.BANNER), UNKNOWN(null);

        private final PlacementType placementType;

        AdType(PlacementType placementType) {
            this.placementType = placementType;
        }

        public PlacementType getPlacementType() {
            return placementType;
        }
    }
}
