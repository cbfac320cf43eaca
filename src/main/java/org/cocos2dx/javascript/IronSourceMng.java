/*
 * Runs ironSource LevelPlay interstitial, rewarded and banner ads for the game as one shared
 * instance. initIronSource must come first. When the SDK finishes initializing, the rewarded and
 * interstitial listeners are set and the first loads start. Loading and showing flags block
 * duplicate loads and overlapping shows. Failed loads retry after a delay that doubles with each
 * failure, up to 64 seconds. Ad results reach the JavaScript game layer as event names evaluated
 * on the GL thread. Each paid impression is logged to Firebase Analytics and to
 * AFApplication.logAdRevenue.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.ISContainerParams;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class IronSourceMng {
    private static final String TAG = "IronSource";
    private static IronSourceMng inst;
    private Cocos2dxActivity activity;
    private String appKey = "YOUR_IRONSOURCE_APP_KEY";

    /**
     * Retry counters feed a delay of 2^min(6, n) seconds: n = 0 gives 1 s, n = 3 gives 8 s, and
     * any n of 6 or more gives 64 s. A successful load resets the counter.
     */
    private static int retryAttemptRewarded;
    /**
     * Stays true from the moment a rewarded ad is opened or requested until 500 ms after it closes
     * or fails to show. While it is true, showInterAd and showRewardAd refuse to act.
     */
    public boolean isShowingRewardedAd = false;
    private boolean isLoadingRewardedAd = false;

    private static int retryAttemptBanner;

    public static IronSourceMng getInst() {
        if (inst == null) {
            inst = new IronSourceMng();
        }
        return inst;
    }

    private boolean isShowingInterAd = false;
    private boolean isLoadingInterAd = false;
    private int retryAttemptInter;
    /**
     * Set when an interstitial load fails with error code 520, and cleared when a rewarded ad
     * becomes available. checkLoadAdAgainWhenNetworkEnable acts only while it is true.
     */
    public boolean isNoNetwork = false;
    public boolean canCallRatting = true;
    private int mBannerWidth;
    private int mBannerHeight;
    /**
     * Once the banner view has been added to the content view, later calls to showAdsBanner only
     * make it visible, so the view is never added twice.
     */
    private boolean isCreatedBannerAds = false;
    private boolean isTryShowBanner = true;
    private boolean isOpenBannerAds = true;
    /**
     * Created on the first showAdsBanner call and reused after that. The banner retry reloads this
     * same layout.
     */
    private IronSourceBannerLayout bannerLayout = null;

    /**
     * Stores the activity on the shared instance before any SDK call, because initSdk, banner
     * creation and every UI runnable read it from there.
     */
    public void initIronSource(Cocos2dxActivity act){
        getInst().activity = act;

        IronSourceAdQuality.getInstance().initialize(getInst().activity, appKey);

        initSdk();
    }
    private void initSdk(){
        // Listeners are registered only after initialization completes, and each registration
        // starts its own first load.
        IronSource.init(activity, appKey, new InitializationListener() {
            @Override
            public void onInitializationComplete() {
                Log.i(TAG, "onInitializationComplete");
                registerRewardedListener();
                registerInterListener();
            }
        });
        setMetaData();
        IntegrationHelper.validateIntegration(activity);
        IronSource.shouldTrackNetworkState(activity, true);
        // Fires for each paid impression. Revenue is reported in USD under the ad network name,
        // with the instance name and instance id attached.
        IronSource.addImpressionDataListener(new ImpressionDataListener() {
            @Override
            public void onImpressionSuccess(ImpressionData impressionData) {
                if (impressionData != null) {
                    Double value = impressionData.getRevenue();
                    Bundle adImpressionParams = new Bundle();

                    adImpressionParams.putString("ad_platform", "ironSource");
                    adImpressionParams.putString("ad_source", impressionData.getAdNetwork());
                    adImpressionParams.putString("ad_format",impressionData.getAdUnit());
                    adImpressionParams.putString("ad_unit_name", impressionData.getInstanceName());
                    adImpressionParams.putDouble("value", value);
                    adImpressionParams.putString("currency", "USD");

                    Firebase.logEventWithParam("ad_impression", adImpressionParams);

                    Map<String, String> extraParams = new HashMap<>();
                    extraParams.put("ad_unit", impressionData.getInstanceId());

                    AFApplication.logAdRevenue(impressionData.getAdNetwork(), MediationNetwork.ironsource, "USD", value, extraParams);
                }
            }
        });
    }
    /**
     * Applies the same consent and privacy metadata for every user, with no per-user choice.
     */
    private void setMetaData(){
        IronSource.setConsent(true);
        IronSource.setMetaData("do_not_sell", "false");
        IronSource.setMetaData("is_child_directed", "false");
    }

    /**
     * The loading flag is cleared only by resetRewarded, which runs after a rewarded ad closes or
     * fails to show.
     */
    private void loadRewardedAd()
    {
        if (isLoadingRewardedAd){
            return;
        }

        isLoadingRewardedAd = true;

        IronSource.loadRewardedVideo();
    }

    /**
     * Does nothing while an interstitial is on screen or already loading. The onAdReady and
     * onAdLoadFailed callbacks clear the loading flag.
     */
    private void loadInterAd(){
        if (isShowingInterAd)
            return;
        if (isLoadingInterAd){
            return;
        }

        isLoadingInterAd = true;

        IronSource.loadInterstitial();
    }
    private void loadAndShowAdsBanner() {
        mBannerWidth = this.activity.getResources().getDisplayMetrics().widthPixels ;
        // The banner is 50 scaled pixels tall, so a scaledDensity of 3.0 gives 150 px. The width
        // is only logged; the layout fills the parent's width.
        mBannerHeight = (int) (50 * this.activity.getResources().getDisplayMetrics().scaledDensity) ;
        Log.i(TAG, " mBannerWidth  " + mBannerWidth +" | "+mBannerHeight);
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mBannerHeight);

        // An adaptive SMART size inside a match-parent container of the computed height lets the
        // SDK pick the banner height that fits.
        ISBannerSize size = ISBannerSize.SMART;
        size.setAdaptive(true);
        size.setContainerParams(new ISContainerParams(FrameLayout.LayoutParams.MATCH_PARENT, mBannerHeight));
        bannerLayout = IronSource.createBanner(activity, size);
        bannerLayout.getSize().setAdaptive(true);

        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        bannerLayout.setLayoutParams(layoutParams);

        IronSource.loadBanner(bannerLayout);

        bannerLayout.setLevelPlayBannerListener(new LevelPlayBannerListener() {
            @Override
            public void onAdLoaded(AdInfo adInfo) {
                Log.i(TAG, "Load Banner onAdLoaded");
                retryAttemptBanner = 0;

                // When the load succeeds the layout params are applied again, with the banner
                // pinned bottom-centre, and showAdsBanner then adds the view or makes it visible.
                if(isTryShowBanner) {
                    getInst().bannerLayout.setLayoutParams(layoutParams);
                    ((FrameLayout.LayoutParams)getInst().bannerLayout.getLayoutParams()).gravity =  Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

                    showAdsBanner();
                }
            }

            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
                Log.i(TAG, "Load Banner onAdLoadFailed: "+retryAttemptBanner+" | "+ironSourceError);

                // Exponential backoff, capped at 2^6 seconds
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttemptBanner)));
                // The retry reuses the same bannerLayout. The counter grows only when the retry
                // runs, so the first failure waits 1 s, the next 2 s, and so on.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        IronSource.loadBanner(bannerLayout);
                        retryAttemptBanner ++;
                    }
                }, delayMillis);
            }
            @Override
            public void onAdClicked(AdInfo adInfo) {
                Log.i(TAG, "Load Banner onBannerAdClicked");
            }
            @Override
            public void onAdScreenPresented(AdInfo adInfo) {
                Log.i(TAG, "Load Banner onAdScreenPresented");
            }
            @Override
            public void onAdScreenDismissed(AdInfo adInfo) {
                Log.i(TAG, "Load Banner onAdScreenDismissed");
            }
            @Override
            public void onAdLeftApplication(AdInfo adInfo) {
                Log.i(TAG, "Load Banner onAdLeftApplication");
            }
        });
    }

    private void registerInterListener() {
        IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener(){

            @Override
            public void onAdReady(AdInfo adInfo) {
                Log.i(TAG, "Load Inter onInterstitialAdReady");
                // Clears the loading flag so that a later loadInterAd call is not blocked.
                isLoadingInterAd = false;
                retryAttemptInter = 0;
            }

            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
                Log.i(TAG, "Load Inter onInterstitialAdLoadFailed: "+ironSourceError);
                // Code 520 is the only error that sets isNoNetwork. Other failures just retry.
                if (ironSourceError.getErrorCode() == 520) {
                    isNoNetwork = true;
                }
                resetInter();
                // The counter is raised before the delay is computed, so the first failure waits 2
                // s, then 4 s, 8 s, and so on up to 64 s.
                retryAttemptInter ++;
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttemptInter)));
                // new Handler() binds to the looper of the thread that delivers this callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        IronSourceMng.this.loadInterAd();
                    }
                }, delayMillis);

            }

            @Override
            public void onAdOpened(AdInfo adInfo) {
                Log.i(TAG, "Load Inter onInterstitialAdOpened :"+adInfo.getAdNetwork()+", "+adInfo.getInstanceName()+", "+adInfo.getInstanceId());
                AFApplication.logEvent("af_inters_displayed");
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                Log.i(TAG, "Load Inter onInterstitialAdClosed");
                // The game is told before the flags are reset, and a new interstitial load starts
                // right away so one is ready for the next show.
                handleCallNativeToGame("onInterstitialAdClosed");
                resetInter();
                loadInterAd();
            }

            @Override
            public void onAdShowSucceeded(AdInfo adInfo) {
                Log.i(TAG, "Load Inter onInterstitialAdShowSucceeded");
            }

            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                Log.i(TAG, "Load Inter onInterstitialAdShowFailed: " +ironSourceError);
                // Clearing the flags lets the immediate reload pass the guards in loadInterAd.
                resetInter();
                loadInterAd();
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
                Log.i(TAG, "Load Inter onInterstitialAdClicked");
            }
        });
        loadInterAd();
    }
    private void registerRewardedListener() {
        IronSource.setLevelPlayRewardedVideoListener(new LevelPlayRewardedVideoListener(){
            @Override
            public void onAdAvailable(AdInfo adInfo) {
                Log.i(TAG, "Load Rewarded onRewardedVideoAvailabilityChanged: "+adInfo);

                // An available rewarded ad proves the network is working, so the no-network flag
                // is cleared here.
                isNoNetwork = false;
                retryAttemptRewarded = 0;
            }

            @Override
            public void onAdUnavailable() {
            }

            @Override
            public void onAdOpened(AdInfo adInfo) {
                Log.i(TAG, "Load Rewarded onRewardedVideoAdOpened"+adInfo.getAdNetwork()+", "+adInfo.getInstanceName()+", "+adInfo.getInstanceId());
                isShowingRewardedAd = true;
                AFApplication.logEvent("af_rewarded_ad_displayed");
            }

            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                Log.i(TAG, "Load Rewarded onRewardedVideoAdShowFailed: "+ironSourceError);
                // Resetting after a 500 ms delay keeps isShowingRewardedAd true briefly, so
                // showInterAd calls made in that window are refused.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetRewarded();
                    }
                }, 500);
                // The game is told about the failure right away, and a new load is scheduled with
                // backoff; the first failure waits 2 s.
                handleCallNativeToGame("onFailedToShowReward");
                AppActivity.setIsShowIAP();
                retryAttemptRewarded ++;
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttemptRewarded)));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        IronSourceMng.this.loadRewardedAd();
                    }
                }, delayMillis);

            }

            @Override
            public void onAdClicked(Placement placement, AdInfo adInfo) {
                Log.i(TAG, "Load Rewarded onRewardedVideoAdClicked");
            }

            @Override
            public void onAdRewarded(Placement placement, AdInfo adInfo) {
                Log.i(TAG, "Load Rewarded onRewardedVideoAdRewarded");
                // The reward event is sent separately from the close event, so the game gets
                // onUserEarnedReward and onRewardedAdClosed as two separate events.
                handleCallNativeToGame("onUserEarnedReward");
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                Log.i(TAG, "Load Rewarded onRewardedVideoAdClosed");
                // This delayed reset blocks an interstitial from showing straight after a rewarded
                // ad closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetRewarded();
                    }
                }, 500);

                handleCallNativeToGame("onRewardedAdClosed");

            }
        });
        loadRewardedAd();
    }
    public void checkLoadAdAgainWhenNetworkEnable(){
        // Does nothing unless an interstitial load has failed with code 520 since the last
        // rewarded availability.
        if (!isNoNetwork)
            return;
        // Waits 5 s on the main looper before retrying. The guards in both load methods skip any
        // load already in progress.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "checkLoadAdAgainWhenNetworkEnable");

                loadInterAd();
                loadRewardedAd();
            }
        }, 5000);

    }
    private void resetRewarded() {
        isLoadingRewardedAd = false;
        isShowingRewardedAd = false;
    }
    private void resetInter() {
        isLoadingInterAd = false;
        isShowingInterAd = false;
    }

    /**
     * The event name is placed inside single quotes in a JavaScript call string. Every caller here
     * passes a fixed name.
     */
    private void handleCallNativeToGame(final String funcName){
        // Runs on the GL thread, where the cocos JavaScript engine runs.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.NativeEventHandler.eventReceiver('" + funcName + "')");
            }
        });
    }
    public static void showAdsBanner(){
        if(!getInst().isTryShowBanner) return;
        getInst().isTryShowBanner = true;
        // A null layout means no banner exists yet. loadAndShowAdsBanner creates one, and its
        // onAdLoaded calls this method again.
        if (getInst().bannerLayout != null){
            // Runs on the UI thread because the view belongs to the activity's view tree.
            if (getInst().isCreatedBannerAds) {
                getInst().activity.runOnUiThread(new Runnable() {
                    public void run() {
                        getInst().bannerLayout.setVisibility(View.VISIBLE);

                    }
                });

            }else{
                final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, getInst().mBannerHeight);

                layoutParams.gravity = Gravity.BOTTOM;
                // Set before the UI runnable, so a second call made before it runs takes the
                // visibility branch instead of adding the banner again.
                getInst().isCreatedBannerAds = true;

                getInst().activity.runOnUiThread(new Runnable() {
                    public void run() {
                        getInst().activity.addContentView(getInst().bannerLayout, layoutParams);
                    }
                });

            }
        }else{
            getInst().loadAndShowAdsBanner();
        }
    }
    public static boolean isInterAdAvailable() {
        if (IronSource.isInterstitialReady())
        {
            return true;
        }
        return false;
    }
    public static boolean isRewardAdAvailable(){
        if (IronSource.isRewardedVideoAvailable()){
            return true;
        }
        return false;
    }
    /**
     * Refuses while any ad is showing. If no interstitial is ready it starts a load instead, and
     * the show is not retried.
     */
    public static void showInterAd(){
        if (getInst().isShowingInterAd)
            return;
        if (getInst().isShowingRewardedAd)
            return;

        // Logged before the readiness check, so each eligible request is counted whether or not an
        // ad is shown.
        AFApplication.logEvent("af_inters_ad_eligible");

        if (isInterAdAvailable()) {
            AFApplication.logEvent("af_inters_api_called");
            getInst().isShowingInterAd = true;
            IronSource.showInterstitial();
        } else {
            getInst().loadInterAd();
        }
    }

    /**
     * The eligibility event is logged before the guards, so it is counted even when another ad
     * blocks the show.
     */
    public static void showRewardAd() {
        AFApplication.logEvent("af_rewarded_ad_eligible");

        if (getInst().isShowingInterAd) {
            return;
        }
        if (getInst().isShowingRewardedAd){
            return;
        }

        // If no rewarded ad is available, nothing is shown and no load is started here. Loads come
        // from the listener callbacks and checkLoadAdAgainWhenNetworkEnable.
        if (isRewardAdAvailable()) {
            AFApplication.logEvent("af_rewarded_api_called");
            getInst().isShowingRewardedAd = true;
            IronSource.showRewardedVideo();
        }
    }
}
