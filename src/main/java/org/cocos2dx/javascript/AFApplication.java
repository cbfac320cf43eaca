/*
 * onCreate stores this instance in inst and then brings AppsFlyer up, init before start. The
 * static logEvent depends on inst, while logAdRevenue goes straight to AppsFlyerAdRevenue.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;

import java.util.Map;

/**
 * Starts AppsFlyer with the application, and hands in-app events and ad revenue on to it.
 */
public class AFApplication extends Application {
    private static final String TAG = "AFApplication";
    private static AFApplication inst;
    private String devKey = "YOUR_APPSFLYER_DEV_KEY";

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before AppsFlyer starts so logEvent has a Context; Android creates the Application
        // before any activity.
        inst = this;
        AppsFlyerLib.getInstance().init(devKey, this);
        AppsFlyerLib.getInstance().start(this);
        Log.i(TAG, "AppsFlyer started");
    }

    public static void logEvent(String eventName) {
        // Sends the event with no values; if called before onCreate, inst is still null.
        AppsFlyerLib.getInstance().logEvent(inst, eventName, null);
    }

    public static void logAdRevenue(String monetizationNetwork, MediationNetwork mediationNetwork, String currency, Double revenue, Map<String, String> extraParams) {
        AppsFlyerAdRevenue.logAdRevenue(monetizationNetwork, mediationNetwork, currency, revenue, extraParams);
    }
}
