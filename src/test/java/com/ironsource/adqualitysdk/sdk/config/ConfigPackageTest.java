/*
 * Robolectric tests of the config package: ConfigReader over an anonymous ConfigProvider, a report
 * held back by an inactive monitor, and a WebViewMessageBridge writing scripts into a WebView.
 * drainDispatcher moves work from the Dispatcher thread to the main looper by hand. Failures are
 * read back from ShadowLog, where Task.run logs them.
 */
package com.ironsource.adqualitysdk.sdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ConfigPackageTest {

    @Test
    public void configReaderGivesTheProvidersValues() {
        final List<String> names = Arrays.asList("network");
        final List<String> strings = Arrays.asList("a", "b");
        // Fixed values, so each getter can be checked against them; the test expects isAllowed and
        // isEnabled to be true for code 7 and level 3.
        ConfigReader reader = new ConfigReader(new ConfigProvider() {
            public int getCode() { return 7; }
            public List<String> getNames() { return names; }
            public int getLevel() { return 3; }
            public List<String> getStrings() { return strings; }
            public JSONObject getConfig() { return new JSONObject(); }
        });

        assertEquals(7, reader.getCode());
        assertEquals(names, reader.getNames());
        assertEquals(3, reader.getLevel());
        assertEquals(strings, reader.getStrings());
        assertTrue(reader.isAllowed());
        assertTrue(reader.isEnabled());
    }

    private static void drainDispatcher() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        // Dispatcher runs one task at a time in order, so this latch opens only after every task
        // queued before it has finished.
        Dispatcher.dispatch(new Task() {
            @Override
            public void execute() {
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Then runs on the main looper what those tasks posted through TaskRunner, such as a
        // ResultTask.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportWaitsWhileInactiveAndGoesOnWhenResumed() throws Exception {
        ReportManager manager = new ReportManager(RuntimeEnvironment.getApplication());
        manager.manager.setActive(false);
        manager.sendEvent("level_end", new JSONObject().put("level", 3), null);
        drainDispatcher();
        assertTrue(ShadowLog.getLogsForTag("ResultTask").isEmpty());

        manager.manager.setActive(true);
        // setActive alone calls no listener; resume() is what runs the waiting ones.
        manager.manager.resume();
        drainDispatcher();
        // The result stops at its hidden message prefix, and that throw is reported.
        List<ShadowLog.LogItem> reported = ShadowLog.getLogsForTag("ResultTask");
        assertEquals(1, reported.size());
        assertTrue(reported.get(0).throwable instanceof ArrayIndexOutOfBoundsException);
    }

    @Test
    public void bridgeDeliversMessagesAndResultsToTheWebView() throws Exception {
        WebViewMessageBridge<Object> bridge = new WebViewMessageBridge<Object>() {
            @Override
            Object getTarget(WebView webView) {
                return null;
            }
        };
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        bridge.setBridgeName("adQualityBridge");

        bridge.dispatchMessage(new JSONObject().put("id", 1).put("pending", true), webView, null);
        // ShadowWebView records the last script passed to evaluateJavascript.
        String message = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(message, message.startsWith("adQualityBridge.onMessage({"));
        assertTrue(message.contains("\"attachedState\":false"));
        assertTrue(message.contains("\"pending\":true"));

        bridge.dispatchResult(new JSONObject().put("id", 2).put("pending", true), webView, null);
        String result = shadowOf(webView).getLastEvaluatedJavascript();
        // The result is expected to lose its pending key and keep only the id, whereas the message
        // above kept pending and gained attachedState false.
        assertEquals("adQualityBridge.onResult({\"id\":2});", result);

        bridge.detachWebViews();
    }
}
