/*
 * Bridges a set of WebViews, each wrapped in a ViewSession, to the base dispatcher, pairing every
 * outgoing payload with a target the subclass picks for that view. attachWebView builds a session
 * for a view, registers a new NavigationCallback with it, refreshes it and listens for layout
 * changes; the first session attached becomes currentSession, which supplies getWebView and the
 * session data carried by navigation and session events. The callbacks split page commands of the
 * form action?encoded-JSON and route them to sendMessage, sendCommandResult, sendSessionCommand or
 * an error report. configure has to run before any refresh that injects the bridge script, and
 * detachWebViews undoes every attach and clears all state.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WebViewMessageBridge<T> extends BridgeDispatcherBase implements View.OnLayoutChangeListener {
    /**
     * Static counters shared by every instance and by no other class; most methods add a constant
     * to one and store the result modulo 128 in the other, and some branch on its parity. Example:
     * with opIndex 0, onLayoutChange computes step 11, stores 11 in opIndexMirror and, 11 being
     * odd, goes on to the WebView check.
     */
    private static int opIndex;
    private static int opIndexMirror = 1;
    /**
     * These three values are XORed into every character that decryptText produces.
     */
    private static char cipherChar;
    private static int cipherSeed = 1448229708;
    private static long cipherKey;
    /**
     * Built by configure and used by injectBridgeScript, so configure must come before any
     * refreshSession that reaches the injection step.
     */
    private BridgeScriptLoader scriptLoader;
    /**
     * Kept by reference from configure; when null or empty every finished page is reported,
     * otherwise only URLs that start with one of these entries.
     */
    private List<String> urlPrefixes;
    private String bridgeName;
    /**
     * Set to the first session attached and not replaced by later attaches; only detachWebViews
     * clears it.
     */
    private ViewSession currentSession;
    private boolean trackingEnabled;
    private boolean debugMode;
    /**
     * Weak keys let a WebView be collected without being detached; membership here is what
     * attachWebView and onLayoutChange test to decide whether a view is attached.
     */
    private Map<WebView, ViewSession> sessionsByView = new WeakHashMap<>();
    /**
     * One callback per attached view, kept so detachWebViews can remove them from the sessions
     * before clearing the list.
     */
    private List<NavigationCallback> navigationCallbacks = new ArrayList<>();

    /**
     * Layout changes of views that are not attached WebViews are ignored; an attached WebView gets
     * its session refreshed.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int
            oldRight, int oldBottom) {
        int step = opIndex + 11;
        opIndexMirror = step % 128;
        try {
            if (step % 2 == 0) {
                throw null;
            }
            if (v instanceof WebView) {
                WebView webView = (WebView) v;
                if (sessionsByView.containsKey(webView)) {
                    refreshSession(webView);
                }
            }
        } catch (Throwable e) {
            // Any Throwable from the refresh is logged through ErrorLogger with tag and message
            // strings built by decryptText, and the method returns without updating opIndex.
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            String tag = decryptText("", "",
                    1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                    (char) (KeyEvent.getDeadChar(0, 0) + 3488), "\0\0\0\0").intern();
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            float complexToFloat = TypedValue.complexToFloat(0);
            ErrorLogger.logError(tag,
                    decryptText("", "",
                    (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 1750622856,
                    (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), "\0\0\0\0").intern(), e,
                    false);
            return;
        }
        int end = opIndexMirror + 115;
        opIndex = end % 128;
        if (end % 2 != 0) {
            throw null;
        }
    }

    /**
     * A null list is ignored; each element is handed to attachWebView, which itself skips null and
     * already attached views.
     */
    public final void attachWebViews(List<WebView> webViews) {
        int counter = opIndexMirror;
        int first = counter + 91;
        opIndex = first % 128;
        if (first % 2 != 0) {
            throw null;
        }
        if (webViews != null) {
            counter += 73;
            opIndex = counter % 128;
            Iterator<WebView> it = webViews.iterator();
            int step = opIndexMirror + 69;
            opIndex = step % 128;
            while (it.hasNext()) {
                int loopStep = opIndexMirror + 39;
                opIndex = loopStep % 128;
                attachWebView(it.next());
                step = opIndex + 7;
                opIndexMirror = step % 128;
            }
        }
    }

    /**
     * Base-class entry point: the cast lets the message take the sendMessage path, so the
     * attached-state flag is added before the base dispatcher sees the payload; a non-WebView
     * argument causes a ClassCastException.
     */
    @Override
    public final void dispatchMessage(JSONObject payload, Object webView, Object target) {
        int step = opIndexMirror + 93;
        opIndex = step % 128;
        boolean odd = step % 2 != 0;
        sendMessage(payload, (WebView) webView, (T) target);
        if (odd) {
            throw null;
        }
    }

    /**
     * Stores the settings and builds a new BridgeScriptLoader from script and loaderOption; debug
     * decides whether refreshSession does any work, and tracking decides whether page loads are
     * reported.
     */
    final void configure(String script, List<String> list, boolean debug, boolean tracking, boolean loaderOption) {
        this.debugMode = debug;
        this.scriptLoader = new BridgeScriptLoader(script, loaderOption);
        this.trackingEnabled = tracking;
        this.urlPrefixes = list;
        int step = opIndex + 77;
        opIndexMirror = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    /**
     * For each attached view the layout listener is removed and every stored callback is removed
     * from that view's session; the callback list, current session and map are cleared only after
     * the loop, so the callbacks are still available while they are being removed.
     */
    public final void detachWebViews() {
        Iterator<WebView> it = sessionsByView.keySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                navigationCallbacks.clear();
                currentSession = null;
                sessionsByView.clear();
                int step = opIndex + 103;
                opIndexMirror = step % 128;
                return;
            }
            int step = opIndex + 37;
            opIndexMirror = step % 128;
            if (step % 2 == 0) {
                break;
            }
            WebView next = it.next();
            next.removeOnLayoutChangeListener(this);
            ViewSession viewSession = sessionsByView.get(next);
            for (NavigationCallback navigationCallback : navigationCallbacks) {
                int loopStep = opIndexMirror + 105;
                opIndex = loopStep % 128;
                viewSession.removeCallback(navigationCallback);
            }
        }
        WebView next = it.next();
        next.removeOnLayoutChangeListener(this);
        throw null;
    }

    /**
     * Base-class entry point for results; it goes through removeFlagAndDispatch, which strips the
     * pending key before the base dispatcher runs.
     */
    @Override
    public final void dispatchResult(JSONObject payload, Object webView, Object target) {
        int step = opIndex + 119;
        opIndexMirror = step % 128;
        removeFlagAndDispatch(payload, (WebView) webView, (T) target);
        int end = opIndex + 121;
        opIndexMirror = end % 128;
    }

    /**
     * Returns the view of the first attached session, or null when nothing is attached or after
     * detachWebViews.
     */
    public final WebView getWebView() {
        int counter = opIndexMirror;
        int step = (counter + 83) % 128;
        opIndex = step;
        ViewSession session = this.currentSession;
        if (session == null) {
            step += 83;
            opIndexMirror = step % 128;
            return null;
        }
        counter += 79;
        opIndex = counter % 128;
        return session.getWebView();
    }

    /**
     * Null or already attached views are skipped, so attaching the same view twice adds no second
     * callback or listener.
     */
    public final void attachWebView(WebView webView) {
        if (webView != null && !sessionsByView.containsKey(webView)) {
            int step = opIndex + 55;
            opIndexMirror = step % 128;
            ViewSession session;
            // Both branches create the session with a label from decryptText and differ only in
            // the shift argument built from Color.rgb.
            if (step % 2 == 0) {
                session = ViewSession.create(webView, decryptText("", "",
                        -1824586942 - Color.rgb(1, 1, 0), (char) TextUtils.getOffsetAfter("", 0), "\0\0\0\0")
                        .intern());
            } else {
                session = ViewSession.create(webView, decryptText("", "",
                        -1824586942 - Color.rgb(0, 0, 0), (char) TextUtils.getOffsetAfter("", 0), "\0\0\0\0")
                        .intern());
            }
            // Only the first attached session becomes current; it stays current even after more
            // views are attached.
            if (currentSession == null) {
                currentSession = session;
                int next = opIndex + 109;
                opIndexMirror = next % 128;
            }
            // The map entry must exist before refreshSession, which looks the session up by view;
            // the layout listener is added last, once the session is fully set up.
            sessionsByView.put(webView, session);
            NavigationCallback navigationHandler = createNavigationHandler();
            navigationCallbacks.add(navigationHandler);
            session.addCallback(navigationHandler);
            refreshSession(webView);
            webView.addOnLayoutChangeListener(this);
        }
    }

    /**
     * Uses currentSession, not the session of the view an event came from, so events from a second
     * attached view carry the first session's data; returns null when no view is attached.
     */
    private AdSession.SessionData getSessionInfo() {
        ViewSession session = this.currentSession;
        if (session != null) {
            int step = opIndexMirror + 79;
            opIndex = step % 128;
            return session.getSessionData();
        }
        int step = opIndexMirror + 63;
        opIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Builds the per-view callback; it is an inner instance, so it reads the outer bridge's
     * settings and calls its send methods directly.
     */
    private NavigationCallback createNavigationHandler() {
        NavigationCallback callback = new NavigationCallback() {
            // The callback class keeps its own counters and decoder settings, separate from the
            // outer class's fields of the same names.
            private static int opIndex;
            private static int opIndexMirror = 1;
            private static boolean useBytes = true;
            private static int tableOffset = 204;
            private static boolean useChars = true;
            private static char[] charTable = {};
            private static int shiftOffset = 100;

            // Decodes an obfuscated literal by shifting, rotating and optionally reversing its characters.
            private static String decodeShifted(String encoded, int offset, int rotation, int length, boolean reverse) {
                // Each of the first length characters gets offset added and shiftOffset (100)
                // subtracted, e.g. 65 with offset 204 becomes 169; length must not exceed the
                // source length.
                char[] source = encoded != null ? encoded.toCharArray() : null;
                // The loop index lives in static ShiftDecoderState fields, so the shared lock
                // keeps concurrent calls from corrupting each other's index.
                synchronized (ShiftDecoderState.lock) {
                    char[] result = new char[length];
                    ShiftDecoderState.index = 0;
                    while (ShiftDecoderState.index < length) {
                        ShiftDecoderState.current = source[ShiftDecoderState.index];
                        result[ShiftDecoderState.index] = (char) (ShiftDecoderState.current + offset);
                        result[ShiftDecoderState.index] -= shiftOffset;
                        ShiftDecoderState.index++;
                    }
                    // Rotates left by rotation: with length 5 and rotation 2, "abcde" becomes
                    // "cdeab", the first two characters moving to the end.
                    if (rotation > 0) {
                        ShiftDecoderState.rotation = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(result, 0, copy, 0, length);
                        System.arraycopy(copy, 0, result, length - ShiftDecoderState.rotation,
                                ShiftDecoderState.rotation);
                        System.arraycopy(copy, ShiftDecoderState.rotation, result, 0,
                                length - ShiftDecoderState.rotation);
                    }
                    // Reversal is applied after rotation, so the two steps do not commute.
                    if (reverse) {
                        char[] reversed = new char[length];
                        ShiftDecoderState.index = 0;
                        while (ShiftDecoderState.index < length) {
                            reversed[ShiftDecoderState.index] = result[length - ShiftDecoderState.index - 1];
                            ShiftDecoderState.index++;
                        }
                        result = reversed;
                    }
                    return new String(result);
                }
            }

            // Builds a navigation event with the URL, a timestamp field whose value comes from
            // decodeShifted, the view's original URL and, only for failed loads, failed set to
            // true.
            private void handleNavigation(WebView webView, String url, boolean failed) {
                JSONObject navigationEvent = new JSONObject();
                try {
                    navigationEvent.put(JsonKeys.eventName, url);
                    String timestampKey = JsonKeys.timestamp;
                    int offset = 212 - TextUtils.indexOf("", "", 0, 0);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    navigationEvent.put(timestampKey,
                            decodeShifted("", offset,
                            4 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                            (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 2, false).intern());
                    navigationEvent.put(JsonKeys.originalUrl, webView.getOriginalUrl());
                    if (failed) {
                        int step = opIndexMirror + 113;
                        opIndex = step % 128;
                        navigationEvent.put(JsonKeys.failed, true);
                    }
                } catch (JSONException e) {
                    // A JSON failure is only logged; the event is still sent below, possibly with
                    // some fields missing.
                    Logger.warn(decodeTable(127 - (ViewConfiguration.getEdgeSlop() >> 16), null, null, "").intern(),
                            new StringBuilder()
                            .append(decodeShifted("", 193 - KeyEvent.normalizeMetaState(0), 12 - Color.blue(0),
                            27 - Gravity.getAbsoluteGravity(0, 0), false).intern())
                            .append(e.getLocalizedMessage()).toString());
                }
                // Sent with the current session's data and the subclass target for this view.
                WebViewMessageBridge.this.sendNavigationEvent(navigationEvent, webView,
                        WebViewMessageBridge.this.getSessionInfo(), WebViewMessageBridge.this.getTarget(webView));
                int end = opIndex + 51;
                opIndexMirror = end % 128;
                if (end % 2 == 0) {
                    int trap = 6 / 0;
                }
            }

            // The command must contain a question mark: the text before the first one is the
            // action, the text after it is URL-encoded JSON; without one, substring(0, -1) throws.
            // Actions are tested in a fixed order and an unmatched action is ignored.
            @Override
            public final void onCommand(WebView webView, String info, String command) {
                opIndexMirror = (opIndex + 7) % 128;
                String action = command.substring(0, command.indexOf('?'));
                String address = command.substring(command.indexOf('?') + 1);
                // The first action name only refreshes the view's session, and its parameters are
                // not parsed.
                if (action.equals(decodeTable(Color.green(0) + 127, null, null, "").intern())) {
                    WebViewMessageBridge.this.refreshSession(webView);
                    return;
                }
                float maxVolume = AudioTrack.getMaxVolume();
                // Matching this name jumps to the end of the method, where the parameters go out
                // through sendMessage with the attached-state flag.
                if (!action.equals(decodeShifted("",
                        204 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), 2 - TextUtils.getTrimmedLength(""),
                        6 - (ViewConfiguration.getTapTimeout() >> 16), false).intern())) {
                    // This name marks a session command, handled below with the current session's
                    // data.
                    boolean isSessionCommand = action.equals(decodeTable(KeyEvent.normalizeMetaState(0) + 127, null,
                            null, "").intern());
                    if (!isSessionCommand) {
                        // A command result has its pending key removed before it is passed on, the
                        // same rule removeFlagAndDispatch applies to dispatchResult.
                        if (action.equals(decodeShifted("", 204 - View.MeasureSpec.getSize(0),
                                1 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                6 - KeyEvent.keyCodeFromString(""), true).intern())) {
                            JSONObject eventParameters = parseJson(address);
                            eventParameters.remove(JsonKeys.pending);
                            WebViewMessageBridge.this.sendCommandResult(eventParameters, webView,
                                    WebViewMessageBridge.this.getTarget(webView));
                            return;
                        }
                        float minVolume = AudioTrack.getMinVolume();
                        // The last recognised action forwards four string fields of the parameters
                        // to ErrorLogger.report; optString yields an empty string for any missing
                        // field.
                        if (action.equals(decodeTable((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 127, null,
                                null, "").intern())) {
                            opIndexMirror = (opIndex + 117) % 128;
                            JSONObject eventParameters = parseJson(address);
                            ErrorLogger.report(
                                    eventParameters.optString(decodeTable(KeyEvent.keyCodeFromString("") + 127, null,
                                    null, "").intern()),
                                    eventParameters.optString(decodeTable(View.resolveSize(0, 0) + 127, null, null,
                                    "").intern()),
                                    eventParameters.optString(decodeShifted("",
                                    TextUtils.indexOf("", '0', 0, 0) + 205,
                                    4 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                    6 - (ViewConfiguration.getTouchSlop() >> 8), true).intern()),
                                    eventParameters.optString(decodeTable(127 - TextUtils.indexOf("", "", 0, 0), null,
                                    null, "").intern()));
                        }
                        return;
                    }
                    // Session commands get the current session's data, like navigation events.
                    int step = opIndex + 95;
                    opIndexMirror = step % 128;
                    JSONObject eventParameters = parseJson(address);
                    WebViewMessageBridge.this.sendSessionCommand(eventParameters, webView,
                            WebViewMessageBridge.this.getSessionInfo(), WebViewMessageBridge.this.getTarget(webView));
                    if (step % 2 == 0) {
                        int trap = 13 / 0;
                    }
                    return;
                }
                // Parameters that fail to parse arrive as an empty object, since parseJson never
                // returns null.
                JSONObject eventParameters = parseJson(address);
                WebViewMessageBridge.this.sendMessage(eventParameters, webView,
                        WebViewMessageBridge.this.getTarget(webView));
            }

            // Nothing is reported unless tracking was enabled in configure.
            @Override
            public final void onPageFinished(WebView webView, String url, boolean failed) {
                if (WebViewMessageBridge.this.trackingEnabled) {
                    List<String> prefixes = WebViewMessageBridge.this.urlPrefixes;
                    // With prefixes configured, only the first matching prefix triggers a report,
                    // so a URL matching several is still reported once; a URL matching none is not
                    // reported.
                    if (prefixes != null && !prefixes.isEmpty()) {
                        Iterator<String> it = prefixes.iterator();
                        while (it.hasNext()) {
                            opIndexMirror = (opIndex + 77) % 128;
                            if (url.startsWith(it.next())) {
                                int step = opIndexMirror + 27;
                                opIndex = step % 128;
                                handleNavigation(webView, url, failed);
                                if (step % 2 != 0) {
                                    throw null;
                                }
                                return;
                            }
                            opIndexMirror = (opIndex + 123) % 128;
                        }
                        return;
                    }
                    // Reached only when the prefix list is null or empty, so every finished page
                    // is reported.
                    handleNavigation(webView, url, failed);
                }
            }

            // Wraps the raw message as data: {message, type} and sends it with this callback
            // attached, so a reply can come back through the same callback.
            @Override
            public final void onReceivedMessage(WebView webView, String message) {
                try {
                    JSONObject content = new JSONObject();
                    content.put(JsonKeys.message, message);
                    content.put(JsonKeys.type, JsonKeys.messageType);
                    JSONObject event = new JSONObject();
                    event.put(JsonKeys.data, content);
                    WebViewMessageBridge.this.sendEventWithCallback(event, webView, this,
                            WebViewMessageBridge.this.getTarget(webView));
                } catch (Exception e) {
                    // Any exception while building or sending is logged and swallowed, and the
                    // counter update after the try block is skipped.
                    ErrorLogger.logError(decodeTable(127 - (android.os.Process.myTid() >> 22), null, null, "").intern(),
                            decodeTable(TextUtils.indexOf("", '0', 0, 0) + 128, null, null, "").intern(), e, false);
                    return;
                }
                opIndexMirror = (opIndex + 9) % 128;
            }

            // Decodes an obfuscated literal through a lookup table, reading the source back to front.
            private static String decodeTable(int offset, int[] codes, String chars, String bytesSource) {
                // An encoding failure is rethrown as IllegalStateException, since the byte path
                // cannot run without the bytes.
                byte[] bytes;
                try {
                    bytes = bytesSource != null ? bytesSource.getBytes("") : null;
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
                char[] charCodes = chars != null ? chars.toCharArray() : null;
                String decoded;
                // The lookup index lives in static TableDecoderState fields, so the shared lock
                // keeps concurrent calls apart.
                synchronized (TableDecoderState.lock) {
                    char[] table = charTable;
                    int base = tableOffset;
                    // Three input modes are chosen by useBytes and then useChars; both start true,
                    // so the byte path is taken. Each output character is the table entry at the
                    // input code plus offset, minus tableOffset, read from the end of the input
                    // backwards.
                    if (useBytes) {
                        char[] result = new char[TableDecoderState.length = bytes.length];
                        TableDecoderState.index = 0;
                        while (TableDecoderState.index < TableDecoderState.length) {
                            int position = TableDecoderState.index;
                            result[position] = (char) (table[bytes[TableDecoderState.length - 1 - position] + offset]
                                    - base);
                            TableDecoderState.index = position + 1;
                        }
                        return new String(result);
                    }
                    // The char and int paths subtract offset from the input code instead of adding
                    // it, unlike the byte path.
                    if (useChars) {
                        char[] result = new char[TableDecoderState.length = charCodes.length];
                        TableDecoderState.index = 0;
                        while (TableDecoderState.index < TableDecoderState.length) {
                            int position = TableDecoderState.index;
                            result[position] = (char) (table[charCodes[TableDecoderState.length - 1 - position]
                                    - offset] - base);
                            TableDecoderState.index = position + 1;
                        }
                        return new String(result);
                    }
                    // Reached only when both flags are false; it reads the int codes and builds
                    // the result the same way as the char path.
                    char[] result = new char[TableDecoderState.length = codes.length];
                    TableDecoderState.index = 0;
                    while (TableDecoderState.index < TableDecoderState.length) {
                        int position = TableDecoderState.index;
                        result[position] = (char) (table[codes[TableDecoderState.length - 1 - position] - offset]
                                - base);
                        TableDecoderState.index = position + 1;
                    }
                    decoded = new String(result);
                }
                return decoded;
            }

            // A view change triggers the same session refresh as a layout change.
            @Override
            public final void onViewChanged(WebView webView) {
                opIndex = (opIndexMirror + 87) % 128;
                WebViewMessageBridge.this.refreshSession(webView);
                int step = opIndexMirror + 5;
                opIndex = step % 128;
                if (step % 2 != 0) {
                    int trap = 88 / 0;
                }
            }
        };
        int step = opIndexMirror + 33;
        opIndex = step % 128;
        if (step % 2 != 0) {
            int trap = 40 / 0;
        }
        return callback;
    }

    /**
     * Delegates to the loader built in configure; it is called only from refreshSession.
     */
    private void injectBridgeScript(WebView webView) {
        int step = opIndex + 9;
        opIndexMirror = step % 128;
        this.scriptLoader.load(webView);
        int end = opIndex + 77;
        opIndexMirror = end % 128;
    }

    /**
     * The stored name is what getBridgeName returns for every target.
     */
    public final void setBridgeName(String name) {
        int step = opIndexMirror + 63;
        opIndex = step % 128;
        bridgeName = name;
        int end = opIndex + 49;
        opIndexMirror = end % 128;
        if (end % 2 != 0) {
            return;
        }
        int trap = 82 / 0;
    }

    /**
     * Adds attachedState to the payload in place: true when the view has a window token, false
     * otherwise.
     */
    private static void putAttachedState(JSONObject payload, WebView v) {
        int step = opIndex + 7;
        opIndexMirror = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        // A null view leaves the payload unchanged.
        if (v != null) {
            boolean attached = false;
            if (v.getWindowToken() != null) {
                int next = opIndexMirror + 3;
                opIndex = next % 128;
                attached = true;
            }
            try {
                payload.put(JsonKeys.attachedState, attached);
            } catch (JSONException e) {
                // the attached flag is optional, so a failure is ignored
            }
        }
    }

    /**
     * The flag goes in before the base dispatch, so the receiver sees the view's attachment state
     * at send time; the caller's payload object is modified.
     */
    public final void sendMessage(JSONObject payload, WebView webView, T target) {
        int step = opIndexMirror + 23;
        opIndex = step % 128;
        putAttachedState(payload, webView);
        super.dispatchMessage(payload, webView, target);
        int end = opIndex + 19;
        opIndexMirror = end % 128;
        if (end % 2 == 0) {
            throw null;
        }
    }

    // Decodes an obfuscated literal with a keyed character stream.
    private static String decryptText(String data, String key, int shift, char seed, String state) {
        // Each input is turned into a char array, and null input stays null.
        char[] stateChars = state != null ? state.toCharArray() : null;
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        synchronized (StreamDecoderState.lock) {
            // Key and state are cloned, so the updates below never reach the caller's strings;
            // both need at least four characters once data is non-empty, because indexes up to 3
            // are read.
            char[] keyCopy = keyChars.clone();
            char[] stateCopy = stateChars.clone();
            // The seed is folded into the first key character and the shift into the third state
            // character before the stream starts.
            keyCopy[0] = (char) (seed ^ keyCopy[0]);
            stateCopy[2] += (char) shift;
            int length = dataChars.length;
            char[] result = new char[length];
            StreamDecoderState.index = 0;
            // At position p, a value is computed as key[p % 4] * 32718 plus state[(p + 2) % 4],
            // modulo 65535; the quotient and the value then replace state and key at (p + 3) % 4.
            // Example: key[0] 1 and state[2] 5 give 32723 at p = 0.
            while (StreamDecoderState.index < length) {
                int position = StreamDecoderState.index;
                int carryIndex = (position + 2) % 4;
                int targetIndex = (position + 3) % 4;
                int product = keyCopy[position % 4] * 32718;
                char carry = stateCopy[carryIndex];
                char value = (char) ((product + carry) % 65535);
                StreamDecoderState.current = value;
                stateCopy[targetIndex] = (char) ((keyCopy[targetIndex] * 32718 + carry) / 65535);
                keyCopy[targetIndex] = value;
                // The output character is the stream value XORed with the data character and the
                // three static cipher fields.
                result[position] = (char) (value ^ dataChars[position] ^ cipherKey ^ cipherSeed ^ cipherChar);
                StreamDecoderState.index = position + 1;
            }
            return new String(result);
        }
    }

    /**
     * The view must be present in sessionsByView when debugMode is on, because the session looked
     * up here is used without a null check.
     */
    private void refreshSession(WebView webView) {
        int step = opIndex + 69;
        opIndexMirror = step % 128;
        ViewSession viewSession = this.sessionsByView.get(webView);
        if (step % 2 == 0) {
            int trap = 29 / 0;
        }
        // With debugMode false nothing happens, so neither session refresh nor script injection
        // occurs.
        if (!this.debugMode) {
            return;
        }
        // Inactive sessions are skipped entirely.
        if (viewSession.isActive()) {
            opIndexMirror = (opIndex + 23) % 128;
            // The session is refreshed only when ViewUtils reports the view as not attached.
            if (!ViewUtils.isViewAttached(webView)) {
                opIndexMirror = (opIndex + 43) % 128;
                viewSession.refresh();
                opIndexMirror = (opIndex + 33) % 128;
            }
            // The script is injected for each active session whether or not the view was reported
            // attached.
            injectBridgeScript(webView);
        }
    }

    /**
     * Never returns null: empty decoded text gives an empty object, and any decoding or parsing
     * failure is logged and also gives an empty object.
     */
    private static JSONObject parseJson(String encoded) {
        int step = opIndex + 103;
        opIndexMirror = step % 128;
        try {
            String decoded;
            // Both branches URL-decode with a charset name from decryptText and differ only in the
            // arguments used to build it.
            if (step % 2 != 0) {
                decoded = URLDecoder.decode(encoded,
                        decryptText("", "",
                        TextUtils.indexOf("", '0', 0, 0) - 1371623300,
                        (char) (ExpandableListView.getPackedPositionType(0L) + 31070), "\0\0\0\0").intern());
            } else {
                decoded = URLDecoder.decode(encoded,
                        decryptText("", "",
                        TextUtils.indexOf("", '\u0013', 0, 1) * -1371623300,
                        (char) (29288 << ExpandableListView.getPackedPositionType(0L)), "\0\0\0\0").intern());
            }
            // TextUtils.isEmpty covers both null and empty decoded text.
            if (TextUtils.isEmpty(decoded)) {
                return new JSONObject();
            }
            JSONObject object = new JSONObject(decoded);
            opIndexMirror = (opIndex + 79) % 128;
            return object;
        } catch (Exception e) {
            // The tag and message come from decryptText; the exception itself is passed to
            // Logger.error.
            Logger.error(decryptText("", "", ViewConfiguration.getFadingEdgeLength() >> 16,
                    (char) (3488 - KeyEvent.getDeadChar(0, 0)), "\0\0\0\0").intern(),
                    decryptText("", "", ViewConfiguration.getPressedStateDuration() >> 16,
                    (char) ((KeyEvent.getMaxKeyCode() >> 16) + 43296), "\0\0\0\0").intern(), e);
        }
        return new JSONObject();
    }

    /**
     * The target is ignored, so every target gets the name set by setBridgeName, which is null
     * until that is called.
     */
    @Override
    public final String getBridgeName(Object target) {
        int step = opIndexMirror + 123;
        opIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return this.bridgeName;
    }

    /**
     * Removes the pending key from the caller's object before the base class dispatches the
     * result.
     */
    private void removeFlagAndDispatch(JSONObject json, WebView v, T target) {
        int step = opIndexMirror + 41;
        opIndex = step % 128;
        json.remove(JsonKeys.pending);
        super.dispatchResult(json, v, target);
        int end = opIndex + 123;
        opIndexMirror = end % 128;
        if (end % 2 == 0) {
            throw null;
        }
    }

    /**
     * Supplies the per-view target passed with every outgoing message, result and event; it is
     * called once per send, on the thread that sends.
     */
    abstract T getTarget(WebView webView);
}
