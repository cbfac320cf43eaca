// Stand-in for the FairBid SDK (an ad service, not rebuilt here): the interstitial listener, an empty type.
package com.fyber.fairbid.ads.interstitial;

public interface InterstitialListener {
}
