// Stand-in for the IronSource ad-quality SDK (an ad service, not rebuilt here): its start is logged.
package com.ironsource.adqualitysdk.sdk;

import android.content.Context;
import android.util.Log;

public class IronSourceAdQuality {
    private static IronSourceAdQuality instance;

    public static IronSourceAdQuality getInstance() {
        if (instance == null) {
            instance = new IronSourceAdQuality();
        }
        return instance;
    }

    public void initialize(Context context, String appKey) {
        Log.i("IronSourceAdQuality", "initialize: " + appKey);
    }
}
