// Small working replacement for Firebase Remote Config (its servers can't be had). Defaults come
// from an XML resource of <entry><key/><value/></entry> items and, as in the SDK, which stores them
// in the background, take effect only after the task returns: they are posted on the main looper,
// ahead of the task's listeners. The server side is a map of values
// that only a test's own call to setServerValues fills. With none set, a fetch fails as offline;
// else those values become the active ones. Every fetch reaches that server side, whatever the
// minimum fetch interval of the settings.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private static Map<String, String> serverValues;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        FirebaseApp.getInstance();
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public static void setServerValues(Map<String, String> values) {
        serverValues = values == null ? null : new HashMap<>(values);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext().getResources().getXml(resourceId);
        final Map<String, String> parsed = new HashMap<>();
        try {
            String tag = null;
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag) && key != null) {
                    parsed.put(key, parser.getText().trim());
                }
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    defaults.putAll(parsed);
                }
            });
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        } finally {
            parser.close();
        }
    }

    public Task<Boolean> fetchAndActivate() {
        if (serverValues == null) {
            return Tasks.forException(new IOException("The client is offline: no server values"));
        }
        boolean changed = !active.equals(serverValues);
        active.clear();
        active.putAll(serverValues);
        return Tasks.forResult(changed);
    }

    private String getValue(String key) {
        String value = active.get(key);
        return value != null ? value : defaults.get(key);
    }

    public double getDouble(String key) {
        String value = getValue(key);
        try {
            // An active value that is not a number gives 0 here, while Firebase then tries the
            // default value before falling back to 0.
            return value == null ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean getBoolean(String key) {
        String value = getValue(key);
        // Only true in any case and 1 count as true here, while Firebase also takes t, yes, y and
        // on, and uses the default when the active value is neither true-like nor false-like.
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }
}
