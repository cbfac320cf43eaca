// Stand-in for AppsFlyer's ad revenue module (an ad attribution service, not served here): each
// revenue is written to the log.
package com.appsflyer.adrevenue;

import android.util.Log;

import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;

import java.util.Map;

public class AppsFlyerAdRevenue {
    public static void logAdRevenue(String monetizationNetwork, MediationNetwork mediationNetwork, String currency, Double revenue, Map<String, String> extraParams) {
        Log.i("AppsFlyerAdRevenue", "logAdRevenue: " + monetizationNetwork + " via " + mediationNetwork + " " + revenue + " " + currency + " " + extraParams);
    }
}
