// Stand-in for the IronSource mediation SDK (an ad service, not rebuilt here): the integration check, which has no adapters to check here.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper {
    public static void validateIntegration(Activity activity) {
        // Only logs; the real helper checks installed adapters.
        Log.i("IntegrationHelper", "validateIntegration: stand-in SDK, no adapters");
    }
}
