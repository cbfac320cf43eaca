// Stand-in for the FairBid SDK (an ad service, not rebuilt here): a placement, by name and ad type.
package com.fyber.fairbid.sdk.placements;

import com.fyber.fairbid.internal.Constants;

public class Placement {
    private final String name;
    private final Constants.AdType adType;

    public Placement(String name, Constants.AdType adType) {
        this.name = name;
        this.adType = adType;
    }

    public String getName() {
        return name;
    }

    public Constants.AdType getAdType() {
        return adType;
    }
}
