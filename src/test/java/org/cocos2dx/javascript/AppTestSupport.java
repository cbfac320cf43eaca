/*
 * Shared test helpers: reset restores statics, launch starts AppActivity, idle and logs read the
 * main looper and ShadowLog, and get and set reach private statics by reflection.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ironsource.mediationsdk.IronSource;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Starts AppActivity as the program does, on statics reset from the test before. */
final class AppTestSupport {

    static void reset() throws Exception {
        set(IronSourceMng.class, "inst", null);
        set(IronSourceMng.class, "retryAttemptRewarded", 0);
        set(IronSourceMng.class, "retryAttemptBanner", 0);
        set(Firebase.class, "mFirebaseAnalytics", null);
        set(Firebase.class, "inst", null);
        set(FirebaseRemoteConfig.class, "instance", null);
        set(IronSource.class, "interstitialReady", false);
        set(IronSource.class, "rewardedAvailable", false);
        ((List<?>) get(IronSource.class, "impressionListeners")).clear();
        set(AppActivity.class, "isShowIAP", false);
        // No server values makes the Remote Config fetch fail, and no error lets ads load.
        FirebaseRemoteConfig.setServerValues(null);
        IronSource.failWith(null);
    }

    /** Robolectric's setup idles the main looper, so what the start posts has run on return. */
    static ActivityController<AppActivity> launch() {
        // setup runs create, start, postCreate, resume and visible, so onResume's ad check also
        // runs during launch.
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The events the game's scripts received, in order. */
    static List<String> gameEvents() {
        List<String> events = new ArrayList<>();
        for (String script : logs("Cocos2dxJavascriptJavaBridge")) {
            // Keeps the text between eventReceiver(' and ') in a logged script, so
            // ...eventReceiver('onRewardedAdClosed')... gives onRewardedAdClosed; a script that
            // does not match stays whole.
            events.add(script.replaceAll(".*eventReceiver\\('(.*)'\\).*", "$1"));
        }
        return events;
    }

    static Object get(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        // get(null) works only for static fields, and getDeclaredField does not search
        // superclasses.
        return field.get(null);
    }

    static void set(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        // A boxed value fills a primitive field, so 0 fits an int, but null into a primitive
        // throws IllegalArgumentException.
        field.set(null, value);
    }
}
