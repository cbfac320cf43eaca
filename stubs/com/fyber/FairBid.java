// Stand-in for the FairBid SDK (an ad service, not rebuilt here): the SDK's entry. Nothing starts the stand-in.
package com.fyber;

public class FairBid {
    public static boolean assertStarted() {
        return false;
    }

    public static class AdsConfig {
        public String appId;
        public String store;
    }
}
