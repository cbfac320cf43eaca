/*
 * Launches AppActivity and checks what the start leaves behind: AppsFlyer started, Firebase values
 * in place, and IronSource initialized with both ad kinds ready.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start; with -Drobolectric.logging=stdout it prints what the app logs. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
    }

    @Test
    public void launchStartsFirebaseAndIronSource() {
        AppTestSupport.launch();

        assertTrue(AppTestSupport.logs("AppsFlyer").contains("start"));
        // reset leaves no server values, so the fetch fails and these are the values kept; the
        // interval of 30 matches FirebaseTest's failed-fetch case.
        assertEquals(30, Firebase.getTimeShowAdsInter());
        assertTrue(Firebase.getUseOpenAds());
        assertEquals(0, Firebase.getRatingLocation());
        assertEquals(0, Firebase.getStatusExtraTube());
        assertEquals(0, Firebase.getShowModeHiddenLevel());
        assertEquals(10, Firebase.getLevelLoopHide());
        assertTrue(AppTestSupport.logs("IronSource").contains("onInitializationComplete"));
        // With no error set, initialization completes and both ads are already loaded when launch
        // returns.
        assertTrue(IronSourceMng.isRewardAdAvailable());
        assertTrue(IronSourceMng.isInterAdAvailable());
    }
}
