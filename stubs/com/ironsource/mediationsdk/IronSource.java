// Stand-in for the IronSource mediation SDK (an ad service, not rebuilt here). Every callback is
// posted on the main looper. Loads fill, unless a test's own call to failWith has set an error:
// then loads and shows fail with it. A show calls opened, the impression listener (with a
// revenue), rewarded (rewarded ads only) and closed, and uses the ad up. Rewarded ads load by
// themselves, as in the SDK's automatic mode: after each close, and, once shouldTrackNetworkState
// is on, on a connectivity change while none is available.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

import java.util.ArrayList;
import java.util.List;

public class IronSource {
    private static final String TAG = "IronSourceStandIn";
    private static final String NETWORK = "ironSource";
    /**
     * Every impression reports this fixed revenue, whereas the SDK reports each impression's own
     * revenue.
     */
    private static final double REVENUE = 0.01;
    private static final List<ImpressionDataListener> impressionListeners = new ArrayList<>();
    private static LevelPlayInterstitialListener interstitialListener;
    private static LevelPlayRewardedVideoListener rewardedListener;
    private static IronSourceError failure;
    private static boolean interstitialReady;
    private static boolean rewardedAvailable;

    /** Makes later loads and shows fail with the given error; null makes them fill again. */
    public static void failWith(IronSourceError error) {
        failure = error;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static AdInfo adInfo(String adUnit) {
        return new AdInfo(adUnit, NETWORK, NETWORK + "_" + adUnit, "0");
    }

    public static void init(Context context, String appKey, final InitializationListener listener) {
        Log.i(TAG, "init: " + appKey);
        post(new Runnable() {
            @Override
            public void run() {
                // Rewarded ads do not start loading when init completes here, whereas in the SDK's
                // automatic mode they load once init is done.
                listener.onInitializationComplete();
            }
        });
    }

    public static void setConsent(boolean consent) {
        // Consent is only logged here, whereas the SDK passes it on to the ad networks it
        // mediates.
        Log.i(TAG, "setConsent: " + consent);
    }

    public static void setMetaData(String key, String value) {
        Log.i(TAG, "setMetaData: " + key + "=" + value);
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
        Log.i(TAG, "shouldTrackNetworkState: " + track);
        // Each true call registers one more receiver, and false unregisters none, whereas in the
        // SDK false stops the tracking.
        if (track) {
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (!rewardedAvailable) {
                        loadRewardedVideo();
                    }
                }
            }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static void addImpressionDataListener(ImpressionDataListener listener) {
        impressionListeners.add(listener);
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener listener) {
        rewardedListener = listener;
    }

    private static void impression(String adUnit) {
        ImpressionData data = new ImpressionData(adInfo(adUnit), REVENUE);
        for (ImpressionDataListener listener : new ArrayList<>(impressionListeners)) {
            listener.onImpressionSuccess(data);
        }
    }

    private static IronSourceError showError(boolean ready) {
        return failure != null ? failure : ready ? null : new IronSourceError(509, "No ads to show");
    }

    public static void loadInterstitial() {
        final IronSourceError error = failure;
        post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    interstitialListener.onAdLoadFailed(error);
                } else {
                    interstitialReady = true;
                    interstitialListener.onAdReady(adInfo("interstitial"));
                }
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        final IronSourceError error = showError(interstitialReady);
        interstitialReady = false;
        post(new Runnable() {
            @Override
            public void run() {
                AdInfo info = adInfo("interstitial");
                if (error != null) {
                    interstitialListener.onAdShowFailed(error, info);
                    return;
                }
                interstitialListener.onAdOpened(info);
                impression("interstitial");
                interstitialListener.onAdClosed(info);
            }
        });
    }

    public static void loadRewardedVideo() {
        final IronSourceError error = failure;
        post(new Runnable() {
            @Override
            public void run() {
                rewardedAvailable = error == null;
                if (error != null) {
                    Log.i(TAG, "loadRewardedVideo failed: " + error);
                    rewardedListener.onAdUnavailable();
                } else {
                    rewardedListener.onAdAvailable(adInfo("rewarded_video"));
                }
            }
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedAvailable;
    }

    public static void showRewardedVideo() {
        final IronSourceError error = showError(rewardedAvailable);
        rewardedAvailable = false;
        post(new Runnable() {
            @Override
            public void run() {
                AdInfo info = adInfo("rewarded_video");
                if (error != null) {
                    rewardedListener.onAdShowFailed(error, info);
                    return;
                }
                rewardedListener.onAdOpened(info);
                impression("rewarded_video");
                rewardedListener.onAdRewarded(new Placement(), info);
                rewardedListener.onAdClosed(info);
                loadRewardedVideo();
            }
        });
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(final IronSourceBannerLayout banner) {
        final IronSourceError error = failure;
        post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    banner.listener.onAdLoadFailed(error);
                } else {
                    banner.listener.onAdLoaded(adInfo("banner"));
                }
            }
        });
    }
}
