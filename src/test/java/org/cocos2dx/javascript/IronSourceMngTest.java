/*
 * Drives IronSourceMng through launch, shows, failures and network changes. IronSource.failWith
 * makes later IronSource calls report the given error, or no error for null. idleFor moves the
 * paused main looper's clock, so retries and delayed loads can be pinned to the millisecond.
 * Results are read from ShadowLog messages and from the game events that AppTestSupport extracts.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class IronSourceMngTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
    }

    private static void idleFor(long millis) {
        // Runs every task that falls due within the time, unlike idle, which runs only tasks due
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int count(String tag, String message) {
        // Counts exact matches, so repeated retry messages add up.
        return Collections.frequency(AppTestSupport.logs(tag), message);
    }

    @Test
    public void interstitialShowsNotifiesTheGameAndLoadsTheNext() {
        AppTestSupport.launch();
        assertTrue(IronSourceMng.isInterAdAvailable());

        IronSourceMng.showInterAd();
        AppTestSupport.idle();

        assertTrue(AppTestSupport.logs("AppsFlyer").containsAll(Arrays.asList(
                "logEvent: af_inters_ad_eligible", "logEvent: af_inters_api_called", "logEvent: af_inters_displayed")));
        assertEquals(Arrays.asList("onInterstitialAdClosed"), AppTestSupport.gameEvents());
        // Available again right after the close, so the next interstitial loaded without the game
        // asking.
        assertTrue(IronSourceMng.isInterAdAvailable());
    }

    @Test
    public void rewardedGivesTheRewardThenTheCloseEachTime() {
        AppTestSupport.launch();
        assertTrue(IronSourceMng.isRewardAdAvailable());

        IronSourceMng.showRewardAd();
        AppTestSupport.idle();
        assertEquals(Arrays.asList("onUserEarnedReward", "onRewardedAdClosed"), AppTestSupport.gameEvents());

        // The close frees the next show after 500 ms; the SDK has loaded the next ad by itself.
        idleFor(500);
        assertTrue(IronSourceMng.isRewardAdAvailable());
        IronSourceMng.showRewardAd();
        AppTestSupport.idle();
        // Game events accumulate across shows, so the second pair follows the first.
        assertEquals(Arrays.asList("onUserEarnedReward", "onRewardedAdClosed", "onUserEarnedReward", "onRewardedAdClosed"),
                AppTestSupport.gameEvents());
    }

    @Test
    public void bannerIsAddedAtTheBottomAndShownAgain() throws Exception {
        AppActivity activity = AppTestSupport.launch().get();
        IronSourceMng.showAdsBanner();
        // The game thread asks too, before the banner has loaded and been added.
        Thread game = new Thread(IronSourceMng::showAdsBanner);
        game.start();
        // join makes the other thread's call return before the main looper is idled.
        game.join();
        AppTestSupport.idle();

        ViewGroup content = activity.findViewById(android.R.id.content);
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertTrue(banner instanceof IronSourceBannerLayout);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        // 50 scaled pixels, truncated by the cast: a scaledDensity of 2.625 gives (int) 131.25 =
        // 131.
        assertEquals((int) (50 * activity.getResources().getDisplayMetrics().scaledDensity), params.height);
        assertEquals(Gravity.BOTTOM, params.gravity);

        banner.setVisibility(View.GONE);
        IronSourceMng.showAdsBanner();
        AppTestSupport.idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Same view, still last: showing again makes the existing banner visible instead of adding
        // another.
        assertSame(banner, content.getChildAt(content.getChildCount() - 1));
    }

    @Test
    public void impressionReachesFirebaseAndAppsFlyer() {
        AppTestSupport.launch();
        IronSourceMng.showRewardAd();
        AppTestSupport.idle();

        // The first analytics entry after launch is expected to be this impression, with its
        // parameters printed as key=value.
        String impression = AppTestSupport.logs("FirebaseAnalytics").get(0);
        assertTrue(impression, impression.startsWith("logEvent: ad_impression"));
        assertTrue(impression.contains("ad_platform=ironSource"));
        assertTrue(impression.contains("ad_source=ironSource"));
        assertTrue(impression.contains("ad_format=rewarded_video"));
        assertTrue(impression.contains("ad_unit_name=ironSource_rewarded_video"));
        assertTrue(impression.contains("value=0.01"));
        assertTrue(impression.contains("currency=USD"));
        assertEquals("logAdRevenue: ironSource via ironsource 0.01 USD {ad_unit=0}",
                AppTestSupport.logs("AppsFlyerAdRevenue").get(0));
    }

    @Test
    public void resumeAfterNoNetworkLoadsAgainFiveSecondsLaterAndRewardedOnConnectivity() {
        // The 520 error during launch is what sets isNoNetwork.
        IronSource.failWith(new IronSourceError(520, "no internet"));
        ActivityController<AppActivity> controller = AppTestSupport.launch();
        assertTrue(IronSourceMng.getInst().isNoNetwork);

        controller.pause().resume();
        // From the resume, the error is cleared at 4500 ms and nothing has loaded at 4999 ms. At
        // 5000 ms one check is logged and the interstitial loads, so the reload waits exactly 5000
        // ms and sees the error state of that moment.
        idleFor(4500);
        IronSource.failWith(null);
        idleFor(499);
        assertFalse(IronSourceMng.isInterAdAvailable());
        idleFor(1);
        assertEquals(1, count("IronSource", "checkLoadAdAgainWhenNetworkEnable"));
        assertTrue(IronSourceMng.isInterAdAvailable());
        // That reload brings back only the interstitial; the rewarded ad comes with the
        // connectivity broadcast below.
        assertFalse(IronSourceMng.isRewardAdAvailable());

        controller.get().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Robolectric delivers the broadcast to registered receivers on the main looper, hence the
        // idle.
        AppTestSupport.idle();
        assertTrue(IronSourceMng.isRewardAdAvailable());
        assertFalse(IronSourceMng.getInst().isNoNetwork);

        controller.pause().resume();
        idleFor(10000);
        // With isNoNetwork false, another resume brings no further check even 10000 ms later.
        assertEquals(1, count("IronSource", "checkLoadAdAgainWhenNetworkEnable"));
    }

    @Test
    public void failuresBackOffAndShowFailuresReachTheGame() throws Exception {
        IronSource.failWith(new IronSourceError(520, "no internet"));
        AppTestSupport.launch();
        String interFailed = "Load Inter onInterstitialAdLoadFailed: errorCode:520, errorMessage:no internet";
        assertEquals(1, count("IronSource", interFailed));
        assertTrue(IronSourceMng.getInst().isNoNetwork);
        // The launch itself takes a few milliseconds after the first failure.
        idleFor(1900);
        assertEquals(1, count("IronSource", interFailed));
        idleFor(200);
        // The second attempt lands between 1900 and 2100 ms after launch, about 2 s after the
        // first.
        assertEquals(2, count("IronSource", interFailed));
        idleFor(3800);
        assertEquals(2, count("IronSource", interFailed));
        idleFor(200);
        // The third lands between 5900 and 6100 ms, about 4 s after the second, so the wait
        // doubles: 2 s, then 4 s.
        assertEquals(3, count("IronSource", interFailed));

        IronSourceMng.showAdsBanner();
        AppTestSupport.idle();
        String bannerFailed = "Load Banner onAdLoadFailed: %d | errorCode:520, errorMessage:no internet";
        // %d counts the banner's failures so far: 0 at once, 1 after 1000 ms and 2 after 2000 ms
        // more, so its wait starts at 1 s and doubles.
        assertEquals(1, count("IronSource", String.format(bannerFailed, 0)));
        idleFor(1000);
        assertEquals(1, count("IronSource", String.format(bannerFailed, 1)));
        idleFor(2000);
        assertEquals(1, count("IronSource", String.format(bannerFailed, 2)));

        IronSource.failWith(null);
        IronSourceMng.showInterAd();
        AppTestSupport.idle();
        // With nothing loaded after the failures, the show is expected not to reach the API, yet
        // an interstitial is loaded afterwards.
        assertFalse(AppTestSupport.logs("AppsFlyer").contains("logEvent: af_inters_api_called"));
        assertTrue(IronSourceMng.isInterAdAvailable());

        // Forces rewarded to count as available, so the show is tried and fails with 509.
        AppTestSupport.set(IronSource.class, "rewardedAvailable", true);
        IronSource.failWith(new IronSourceError(509, "show failed"));
        IronSourceMng.showRewardAd();
        AppTestSupport.idle();
        assertEquals(Arrays.asList("onFailedToShowReward"), AppTestSupport.gameEvents());
        // The failed show is expected to leave AppActivity's private isShowIAP true, read here by
        // reflection.
        assertEquals(true, AppTestSupport.get(AppActivity.class, "isShowIAP"));
        IronSource.failWith(null);
        idleFor(1999);
        assertFalse(IronSourceMng.isRewardAdAvailable());
        idleFor(1);
        // Once errors are cleared, the next rewarded ad arrives exactly 2000 ms after the failed
        // show.
        assertTrue(IronSourceMng.isRewardAdAvailable());
    }
}
