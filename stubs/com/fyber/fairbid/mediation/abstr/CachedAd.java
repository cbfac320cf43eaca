// Stand-in for the FairBid SDK (an ad service, not rebuilt here): a cached ad, an empty type.
package com.fyber.fairbid.mediation.abstr;

public interface CachedAd {
}
