/*
 * Keeps the game's tuning flags (ad interval, open-ads switches, extra tube, hidden-level mode,
 * dark theme, loop level, new tube arrangement) in fields that other code reads through static
 * getters, and fills them from Firebase Remote Config. initializeFirebase must run first: it
 * starts the Firebase app, creates the analytics instance, then starts the config load. Until the
 * config defaults have loaded, each flag keeps the value hard-coded in its field. Boolean flags
 * read as 1 or 0 and double values read as truncated ints where a getter returns int. Event
 * logging does nothing until the analytics instance exists.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import org.cocos2dx.lib.Cocos2dxActivity;

import sort.water.puzzle.game.sorting.game.sort.puzzle.R;

/**
 * Holds one instance only because showModeHiddenLevel is its sole instance field; every other flag
 * is static and needs no instance.
 */
public class Firebase {

    private static final String TAG = "Firebase";
    private static Firebase inst;
    private static String bgConfig = "";
    /**
     * Stays null until initFirebaseAnalytics runs, which is why both logging methods check it
     * first.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;
    public static Firebase getInst()
    {
        if(inst == null) {
            inst = new Firebase();
        }
        return inst;
    }

    /**
     * These starting values apply only until the Remote Config defaults listener or a successful
     * fetch overwrites them.
     */
    private static double timeShowAdsInter = 30;
    private static boolean isUseOpenAds = true;
    private static boolean canAddExtraTube = false;
    private static double ratingLocation = 0;
    private boolean showModeHiddenLevel = false;
    private static boolean showAdsOpen = false;
    private static boolean showAdOpenFirstTime = false;
    private static boolean useDefaultDarkTheme = false;
    private static double levelLoopModeHide = 10;
    private static boolean useNewArrangeTube = false;
    /**
     * Maps the flag to 1 or 0 rather than returning the boolean.
     */
    public static int getStatusExtraTube(){
        return canAddExtraTube ? 1 : 0 ;
    }
    public static void setUseDefaultDarkTheme(boolean useDefault){
        useDefaultDarkTheme = useDefault;
    }
    public static boolean getUseDefaultDarkTheme(){
        return useDefaultDarkTheme;
    }
    public static void setLevelLoopHide(double level){
        levelLoopModeHide = level;
    }
    /**
     * The cast truncates toward zero, so a config value of 10.7 is read as level 10.
     */
    public static int getLevelLoopHide(){
        return (int) levelLoopModeHide;
    }
    public static void setUseOpenAds(boolean isUse){
        isUseOpenAds = isUse;
    }
    public static boolean getUseOpenAds(){
        return isUseOpenAds;
    }
    public static void setStatusExtraTube(boolean isOpen){
        canAddExtraTube = isOpen;
    }
    public static void setUseNewArrangeTube(boolean isUse){
        useNewArrangeTube = isUse;
    }
    public static boolean getUseNewArrangeTube(){
        return useNewArrangeTube;
    }

    public static void setShowModeHiddenLevel(boolean isShow){
        getInst().showModeHiddenLevel = isShow;
    }
    /**
     * Goes through getInst(), so the first call creates the instance if none exists yet.
     */
    public static int getShowModeHiddenLevel(){
        return getInst().showModeHiddenLevel ? 1 : 0 ;
    }

    public static void setTimeShowAdsInter(double time){
        timeShowAdsInter = time;
    }
    public static int getTimeShowAdsInter(){
        return (int) timeShowAdsInter;
    }
    public static void setRatingLocation(double location){
        ratingLocation = location;
    }
    /**
     * Truncates like the other double getters, so 2.9 reads as 2.
     */
    public static int getRatingLocation(){
        return (int) ratingLocation;
    }
    public static void setOpenAds(boolean showAds){
        showAdsOpen = showAds;
    }
    public static boolean getAdsOpen(){
        return showAdsOpen;
    }
    public static void setAdsOpenFirstTime(boolean showAds){
        showAdOpenFirstTime = showAds;
    }

    public static boolean getAdsOpenFirstTime(){
        return showAdOpenFirstTime;
    }
    /**
     * Copies every key once the defaults are set, so the flags hold config values before the
     * network fetch ends. After a successful fetch the listener copies them again. Both key lists
     * must stay identical.
     */
    public static void getRemoteConfig() {
        Log.d(TAG, "getRemoteConfig    ");
        // Every call works on the same shared Remote Config instance, so the defaults and the
        // fetched values land in one store.
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        // With a 60-second minimum interval, a fetch made within a minute of the last successful
        // one is served from the cache instead of the network.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(60)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        // The listener is tied to AppActivity.inst, so the Tasks API drops it when that activity
        // stops. It runs whether or not setting the defaults succeeded.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults).addOnCompleteListener(AppActivity.inst, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                setTimeShowAdsInter(remoteConfig.getDouble("ads_interval"));
                setUseOpenAds(remoteConfig.getBoolean("resume_ads"));
                setRatingLocation(remoteConfig.getDouble("rating_location"));
                setStatusExtraTube(remoteConfig.getBoolean("open_extra_tube"));
                setShowModeHiddenLevel(remoteConfig.getBoolean("show_mode_hidden_level"));
                setOpenAds(remoteConfig.getBoolean("show_open_ads"));
                setAdsOpenFirstTime(remoteConfig.getBoolean("show_open_ads_first_open"));
                setUseDefaultDarkTheme(remoteConfig.getBoolean("use_default_dark_theme"));
                setLevelLoopHide(remoteConfig.getDouble("value_loop_level_hide"));
                setUseNewArrangeTube(remoteConfig.getBoolean("use_new_arrange_tube"));
            }
        });

        // fetchAndActivate fetches and then makes the new values active in one task. Its result
        // says whether new values were activated, but this code only checks that the task
        // succeeded.
        remoteConfig.fetchAndActivate().addOnCompleteListener(AppActivity.inst, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                Log.d(TAG, "onComplete: " + task);
                // After a successful fetch the getters read the activated values. Any key the
                // server lacks falls back to the XML default.
                if (task.isSuccessful()) {
                    setTimeShowAdsInter(remoteConfig.getDouble("ads_interval"));
                    setUseOpenAds(remoteConfig.getBoolean("resume_ads"));
                    setRatingLocation(remoteConfig.getDouble("rating_location"));
                    setStatusExtraTube(remoteConfig.getBoolean("open_extra_tube"));
                    setShowModeHiddenLevel(remoteConfig.getBoolean("show_mode_hidden_level"));
                    setOpenAds(remoteConfig.getBoolean("show_open_ads"));
                    setAdsOpenFirstTime(remoteConfig.getBoolean("show_open_ads_first_open"));
                    setUseDefaultDarkTheme(remoteConfig.getBoolean("use_default_dark_theme"));
                    setLevelLoopHide(remoteConfig.getDouble("value_loop_level_hide"));
                    setUseNewArrangeTube(remoteConfig.getBoolean("use_new_arrange_tube"));

                    Log.i(TAG, "Fetch data success1: " + remoteConfig.getDouble("ads_interval") + ", " +
                            remoteConfig.getBoolean("open_extra_tube") + ", " +
                            remoteConfig.getBoolean("show_mode_hidden_level"));
                    Log.i(TAG, "Fetch data success2: " + timeShowAdsInter + ", " +
                            isUseOpenAds + ", " +
                            canAddExtraTube + ", " +
                            getInst().showModeHiddenLevel+","+
                            ratingLocation);
                    Log.i(TAG, "Fetch data success3: " +
                            showAdsOpen + ", " +
                            showAdOpenFirstTime);
                } else {
                    Log.i(TAG, "Fetch data failed: " + task.getException().getMessage());
                }
            }
        });
    }

    /**
     * The order matters: the app must be initialized before analytics and Remote Config are used.
     */
    public static void initializeFirebase() {
        FirebaseApp.initializeApp(AppActivity.inst);
        initFirebaseAnalytics();
        Firebase.getRemoteConfig();
    }

    private static void initFirebaseAnalytics(){
        // Uses the engine's context, not the activity passed to initializeApp.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(Cocos2dxActivity.getContext());
    }

    /**
     * Events logged before initializeFirebase has run are dropped silently. A null bundle logs the
     * event with no parameters.
     */
    public static void logEvent(String param) {
        if (mFirebaseAnalytics == null)
            return;
        mFirebaseAnalytics.logEvent(param, null);
        Log.i(TAG, "logEvent: " +param);
    }
    /**
     * Used by IronSourceMng to send ad_impression events with revenue parameters.
     */
    public static void logEventWithParam(String eName,Bundle bundle) {
        if (mFirebaseAnalytics == null)
            return;
        mFirebaseAnalytics.logEvent(eName, bundle);
    }
}
