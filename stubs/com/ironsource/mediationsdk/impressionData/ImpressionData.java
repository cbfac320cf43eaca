// Stand-in for the IronSource mediation SDK (an ad service, not rebuilt here): the revenue data of
// one impression, with what the ad callbacks tell of the ad.
package com.ironsource.mediationsdk.impressionData;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public class ImpressionData extends AdInfo {
    private final Double revenue;

    public ImpressionData(AdInfo adInfo, Double revenue) {
        super(adInfo.getAdUnit(), adInfo.getAdNetwork(), adInfo.getInstanceName(), adInfo.getInstanceId());
        this.revenue = revenue;
    }

    public Double getRevenue() {
        return revenue;
    }
}
