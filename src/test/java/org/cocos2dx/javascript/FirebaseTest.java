/*
 * Checks the app's Firebase class under Robolectric. It covers fetched Remote Config values
 * replacing the defaults, and the defaults plus a logged reason when the fetch fails. It also
 * checks that analytics events count only once the app has started.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FirebaseTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
    }

    @Test
    public void fetchedFlagsReplaceTheDefaults() {
        Map<String, String> server = new HashMap<>();
        server.put("ads_interval", "45");
        server.put("open_extra_tube", "true");
        // Values arrive as strings; the test expects "true" to become 1 and "12.9" to become 12,
        // cut toward zero rather than rounded.
        server.put("value_loop_level_hide", "12.9");
        FirebaseRemoteConfig.setServerValues(server);

        AppTestSupport.launch();
        assertEquals(45, Firebase.getTimeShowAdsInter());
        assertEquals(1, Firebase.getStatusExtraTube());
        assertEquals(12, Firebase.getLevelLoopHide());
        // Not in the server map, so the default stays.
        assertTrue(Firebase.getUseOpenAds());
    }

    @Test
    public void failedFetchKeepsTheFlagsAndLogsWhy() {
        AppTestSupport.launch();

        assertEquals(30, Firebase.getTimeShowAdsInter());
        assertTrue(AppTestSupport.logs("Firebase").contains("Fetch data failed: The client is offline: no server values"));
    }

    @Test
    public void eventsReachAnalyticsOnlyAfterInit() {
        // Logged before launch, when reset has nulled the analytics instance; the test expects it
        // to leave no entry, so only two remain.
        Firebase.logEvent("before_init");
        AppTestSupport.launch();
        Bundle params = new Bundle();
        params.putInt("level", 3);
        Firebase.logEvent("level_start");
        Firebase.logEventWithParam("level_end", params);

        assertEquals(2, AppTestSupport.logs("FirebaseAnalytics").size());
        assertEquals("logEvent: level_start", AppTestSupport.logs("FirebaseAnalytics").get(0));
        // Bundle values print as key=value after the event name.
        assertEquals("logEvent: level_end level=3", AppTestSupport.logs("FirebaseAnalytics").get(1));
    }
}
