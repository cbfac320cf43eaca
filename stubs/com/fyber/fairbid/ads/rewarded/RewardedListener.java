// Stand-in for the FairBid SDK (an ad service, not rebuilt here): the rewarded listener, an empty type.
package com.fyber.fairbid.ads.rewarded;

public interface RewardedListener {
}
