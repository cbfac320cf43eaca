// Stand-in for the FairBid SDK (an ad service, not rebuilt here): what an impression tells.
package com.fyber.fairbid.ads;

public interface ImpressionData {
    String getCampaignId();

    String getAdvertiserDomain();

    String getCreativeId();

    double getNetPayout();

    String getDemandSource();

    String getVariantId();

    String getRenderingSdk();

    String getRenderingSdkVersion();

    PlacementType getPlacementType();
}
