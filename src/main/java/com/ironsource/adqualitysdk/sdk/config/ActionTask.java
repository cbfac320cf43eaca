/*
 * Handles one received Intent for the availability monitor. If the intent's action matches the
 * expected one, it logs and then picks a follow-up task to post through TaskRunner. A true boolean
 * extra leads to DisconnectTask; otherwise the monitor's availability check picks ConnectTask or
 * RetryTask. Each follow-up reaches the same monitor through this task's monitor field. Any
 * exception along the way goes to ErrorReporter instead of escaping. The log and lookup strings
 * come from decode, which rebuilds text from a slice of the static encodedChars table while
 * holding the lock shared through CharDecoderState.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.content.Context;
import android.content.Intent;

import java.io.UnsupportedEncodingException;

final class ActionTask extends Task {
    /**
     * Static counters that execute updates modulo 128; no branch in this class depends on them.
     */
    private static int sequence = 1;

    private static int lastCode;

    private static char[] encodedChars = {};

    /**
     * Package-private so that the follow-up tasks can reach the monitor through the ActionTask
     * they receive.
     */
    final AvailabilityMonitor monitor;

    private Intent intent;

    private Context context;

    ActionTask(final AvailabilityMonitor monitor, final Intent intent, final Context ctx) {
        this.monitor = monitor;
        this.intent = intent;
        this.context = ctx;
    }

    // Rebuilds an obfuscated string from a slice of the character table.
    private static String decode(String s, int[] key, boolean reverse) throws UnsupportedEncodingException {
        byte[] flags = s != null ? s.getBytes("") : null;
        String result;
        // The loop position is kept in the static CharDecoderState.index, so the whole rebuild
        // holds the shared lock to stop concurrent callers from overwriting each other's position.
        synchronized (CharDecoderState.lock) {
            // key holds the offset and length of the slice in encodedChars, then the shift and the
            // rotation amount, so it needs at least four entries and the slice must fit inside the
            // table.
            int offset = key[0];
            int length = key[1];
            int shift = key[2];
            int rotation = key[3];
            char[] table = encodedChars;
            char[] chars = new char[length];
            System.arraycopy(table, offset, chars, 0, length);
            if (flags != null) {
                char[] decoded = new char[length];
                CharDecoderState.index = 0;
                char previous = '\0';
                while (true) {
                    int index = CharDecoderState.index;
                    if (index >= length) {
                        break;
                    }
                    if (flags[index] == 1) {
                        // Each output is twice the stored character, plus the flag, minus the
                        // previous output; stored 10 and 15 with flags 1 and 0 give 21 and then 9.
                        decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
                    } else {
                        decoded[index] = (char) ((chars[index] << 1) - previous);
                    }
                    previous = decoded[index];
                    index++;
                    CharDecoderState.index = index;
                }
                chars = decoded;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                // Rotates left by rotation, which must not exceed length: for abcde and rotation 2
                // the first two characters move to the end, giving cdeab.
                int tail = length - rotation;
                System.arraycopy(copy, 0, chars, tail, rotation);
                System.arraycopy(copy, rotation, chars, 0, tail);
            }
            if (reverse) {
                char[] reversed = new char[length];
                CharDecoderState.index = 0;
                while (true) {
                    int index = CharDecoderState.index;
                    if (index >= length) {
                        break;
                    }
                    reversed[index] = chars[length - index - 1];
                    index++;
                    CharDecoderState.index = index;
                }
                chars = reversed;
            }
            if (shift > 0) {
                CharDecoderState.index = 0;
                while (true) {
                    int index = CharDecoderState.index;
                    if (index >= length) {
                        break;
                    }
                    // Subtracts the same shift from every character, wrapping within the char
                    // range.
                    chars[index] -= key[2];
                    index++;
                    CharDecoderState.index = index;
                }
            }
            result = new String(chars);
        }
        return result;
    }

    @Override
    public void execute() throws UnsupportedEncodingException {
        int step = sequence + 11;
        lastCode = step % 128;
        try{
        // A null action throws here and ends in the error report below rather than escaping.
        if(!this.intent.getAction().equals(decode("", new int[]{}, false).intern())) {
            return;
        }
        Logger.info(AvailabilityMonitor.TAG, decode("", new int[]{}, true).intern());
        // A missing extra counts as false.
        if(this.intent.getBooleanExtra(decode("", new int[]{}, false).intern(), false)){
            Logger.info(AvailabilityMonitor.TAG, decode("", new int[]{}, false).intern());
            TaskRunner.post(new DisconnectTask(this));
            return;
        }
        if (this.monitor.isAvailable(this.context)) {
            TaskRunner.post(new ConnectTask(this));
            return;
        } else {
            // Only this path falls through to the counter update after the try block; the other
            // branches return first.
            TaskRunner.post(new RetryTask(this));
        }
        }catch(Exception exception){
            ErrorReporter.report(AvailabilityMonitor.TAG, decode("", new int[]{}, true).intern(), exception, false);
            return;
        }
        int next = lastCode + 103;
        sequence = next % 128;
    }
}
