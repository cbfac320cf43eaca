/*
 * Checks that BidTokenMessage takes field 1 of a hand-built protobuf message as its bid token and
 * rejects a message cut short.
 */
package com.moloco.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.protobuf.InvalidProtocolBufferException;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

public class BidTokenMessageTest {

    @Test
    public void messageParsesToItsToken() throws Exception {
        byte[] token = "bid-token-42".getBytes(StandardCharsets.UTF_8);
        byte[] message = new byte[token.length + 2];
        // Tag (1 << 3) | 2 = 10 means field 1, length-delimited; one length byte follows, 12 here,
        // which works only up to 127.
        message[0] = (1 << 3) | 2;
        message[1] = (byte) token.length;
        System.arraycopy(token, 0, message, 2, token.length);

        assertEquals("bid-token-42", BidTokenMessage.parseFrom(message).getBidToken());
    }

    @Test
    public void truncatedMessageIsRejected() {
        // Claims 5 bytes but carries 1, so parsing must throw.
        byte[] message = {(1 << 3) | 2, 5, 'a'};

        assertThrows(InvalidProtocolBufferException.class, () -> BidTokenMessage.parseFrom(message));
    }
}
