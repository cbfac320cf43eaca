// Stand-in for the FairBid SDK (an ad service, not rebuilt here): rewarded ads, which keep their listener.
package com.fyber.fairbid.ads;

import com.fyber.fairbid.ads.rewarded.RewardedListener;

public class Rewarded {
    private static RewardedListener listener;

    public static void setRewardedListener(RewardedListener rewardedListener) {
        // The listener is only stored and no callback ever reaches it here, whereas the SDK
        // reports each ad event to it.
        listener = rewardedListener;
    }
}
