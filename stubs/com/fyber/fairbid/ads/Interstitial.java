// Stand-in for the FairBid SDK (an ad service, not rebuilt here): interstitial ads, which keep their listener.
package com.fyber.fairbid.ads;

import com.fyber.fairbid.ads.interstitial.InterstitialListener;

public class Interstitial {
    private static InterstitialListener listener;

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        // The listener is only stored and no callback ever reaches it here, whereas the SDK
        // reports each ad event to it.
        listener = interstitialListener;
    }
}
