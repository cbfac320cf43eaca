/*
 * Accepts events for reporting and hands them on as SubmitTask work. sendEvent logs an error for a
 * null or empty name. Otherwise it wraps the JSON data and the name in a ResponseProvider, so the
 * Response is built only when a task asks for it, and passes that to submit. submit dispatches a
 * SubmitTask through Dispatcher until disable has shut down the shared AvailabilityMonitor and set
 * the disabled flag; after that it only logs a warning. Log texts come from decode, which turns
 * character pairs back into text using the four static key characters.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import org.json.JSONObject;

public final class ReportManager{
    private static char key3 = '\u94a9';

    /**
     * Static counters that every method except decode updates modulo 128.
     */
    static int sequence;

    static int sequenceB = 1;

    private static char key2 = '\uc5fc';

    /**
     * Key characters used by decode in every round; changing any of them changes every logged
     * text.
     */
    private static char key0 = '\ub4af';

    private static char key1 = '\u8183';

    /**
     * Shared with DeferredCallback, which reaches it through SubmitTask's reportManager field.
     */
    final AvailabilityMonitor manager;

    /**
     * Set only by disable and never cleared here, so once it is set every later submit is dropped
     * with a warning.
     */
    private boolean disabled;
    public ReportManager(Context context) {
        this.disabled = false;
        // Using the application context keeps the monitor from holding on to a shorter-lived
        // context such as an Activity.
        this.manager = new AvailabilityMonitor(context.getApplicationContext());
    }
    public final AvailabilityMonitor getManager() {
        int start = sequence;
        int step = start + 107;
        sequenceB = step % 128;
        AvailabilityMonitor result = this.manager;
        int next = start + 71;
        sequenceB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return result;
    }
    @TargetApi(3)
    public final void sendEvent(String event, JSONObject data, final ReportCallback cb) {
        int step = sequence + 65;
        sequenceB = step % 128;
        if (step % 2 == 0) {
            TextUtils.isEmpty(event);
            throw null;
        }
        // TextUtils.isEmpty treats both null and the empty string as empty, so neither reaches
        // submit.
        if (!TextUtils.isEmpty(event)) {
            this.submit(cb, new ResponseProvider(data, event));
        } else {
            // getKeyRepeatDelay() >> 16 is 0 for any delay below 65536 and getScrollBarSize() >> 8
            // is 0 for any size below 256, so in those cases the lengths passed are 14 and 77.
            Logger.error(decode("", 14 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern(), decode("", 77 - (ViewConfiguration.getScrollBarSize() >> 8)).intern());
            int next = sequence + 81;
            sequenceB = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
        }
    }
    /**
     * Package-private so that DeferredCallback can resubmit the same callback and supplier.
     */
    final void submit(final ReportCallback cb, final ResponseSupplier resp) {
        int start = sequence;
        int step = start + 107;
        sequenceB = step % 128;
        if (!this.disabled) {
            Dispatcher.dispatch(new SubmitTask(this, cb, resp));
            int next = sequence + 89;
            sequenceB = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
        } else {
            start += 45;
            sequenceB = start % 128;
            Logger.warning(decode("", (ViewConfiguration.getWindowTouchSlop() >> 8) + 14).intern(), decode("", 62 - (byte) KeyEvent.getModifierMetaStateMask()).intern());
        }
    }
    public final void disable() {
        int step = sequenceB + 51;
        sequence = step % 128;
        this.manager.shutdown();
        this.disabled = true;
        int next = sequenceB + 29;
        sequence = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    // Decrypts pairs of characters with 16 TEA rounds and keeps the first length characters.
    private static String decode(String s, int length) {
        // The input must have an even number of characters, since each step reads a pair, and
        // length must not exceed that count because the result keeps only the first length
        // characters.
        char[] chars = s != null ? s.toCharArray() : null;
        // The pair position is kept in the static BlockDecoderState.index, so the lock guards it
        // against other decoding threads.
        synchronized (BlockDecoderState.lock) {
            char[] out = new char[chars.length];
            BlockDecoderState.index = 0;
            char[] block = new char[2];
            while (true) {
                int index = BlockDecoderState.index;
                if (index >= chars.length) {
                    return new String(out, 0, length);
                }
                block[0] = chars[index];
                index++;
                block[1] = chars[index];
                // sum starts at 58224 and falls by 40503 in each of the 16 rounds in int
                // arithmetic; only the low 16 bits of each result survive the char casts.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char second = block[1];
                    char first = block[0];
                    // The second character is updated from the first, and then the first from the
                    // new second, so these two steps must stay in this order.
                    char updated = (char) (second - (first + sum ^ (first << 4) + key2 ^ (first >>> 5) + key3));
                    block[1] = updated;
                    int mixed = updated + sum ^ (updated << 4) + key0;
                    block[0] = (char) (first - ((updated >>> 5) + key1 ^ mixed));
                    sum -= 40503;
                }
                int position = BlockDecoderState.index;
                out[position] = block[0];
                out[position + 1] = block[1];
                BlockDecoderState.index = position + 2;
            }
        }
    }

    /**
     * Lets callers defer building the Response until provide is called.
     */
    interface ResponseSupplier {
        Response provide();
    }
}
