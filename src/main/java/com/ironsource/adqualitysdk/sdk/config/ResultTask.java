/*
 * Delivers the outcome of a report to its ReportCallback. execute takes the code from the
 * response's state, or -1 when there is no response, appends it to a decoded prefix, and passes
 * the response and that text to onResult. decode rebuilds text from a slice of the static
 * encodedChars table in the same steps as ActionTask.decode. It reads its flag bytes as ISO-8859-1
 * and holds the shared CharDecoderState lock while it works.
 */
package com.ironsource.adqualitysdk.sdk.config;

import java.io.UnsupportedEncodingException;

final class ResultTask extends Task {
    /**
     * Static counters that execute updates modulo 128.
     */
    private static int sequence = 1;

    private static int lastCode;

    private static char[] encodedChars = {};

    /**
     * May be null, in which case execute reports -1 as the code.
     */
    private Response response;

    /**
     * Must not be null, since execute calls it without a check.
     */
    private ReportCallback callback;

    ResultTask(Response response, ReportCallback callback) {
        this.response = response;
        this.callback = callback;
    }

    // Rebuilds an obfuscated string from a slice of the character table.
    private static String decode(String s, int[] key, boolean reverse) throws UnsupportedEncodingException {
        // ISO-8859-1 gives exactly one byte per character, so flag i comes from character i of s,
        // which must be at least as long as the slice.
        byte[] flags = s != null ? s.getBytes("ISO-8859-1") : null;
        String result;
        // The same lock guards ActionTask.decode, because both keep their loop position in
        // CharDecoderState.index.
        synchronized (CharDecoderState.lock) {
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
                        // Same step as in ActionTask: stored 10 and 15 with flags 1 and 0 give 21
                        // and then 9.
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
            // rotation must lie between 0 and length; for example, length 5 and rotation 2 turn
            // abcde into cdeab.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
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
    public void execute() throws Exception {
        int step = lastCode + 37;
        sequence = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        // Guards against a null response; with a response present, getState must return a non-null
        // state.
        int code = this.response != null ? this.response.getState().getCode() : -1;

        // The code is appended in decimal, so a state code of 200 adds 200 to the prefix, and a
        // null response adds -1.
        this.callback.onResult(this.response, decode("", new int[]{}, false).intern() + code);
        int next = sequence + 29;
        lastCode = next % 128;
    }
}
