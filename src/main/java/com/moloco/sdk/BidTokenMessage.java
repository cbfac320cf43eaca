package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class BidTokenMessage extends GeneratedMessageLite<BidTokenMessage, BidTokenMessage.Builder> implements MessageLiteOrBuilder {
    private static final BidTokenMessage DEFAULT_INSTANCE = new BidTokenMessage();
    public static final int BID_TOKEN_FIELD_NUMBER = 1;
    private String bidToken_;
    private static volatile Parser<BidTokenMessage> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<BidTokenMessage, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(BidTokenMessage.DEFAULT_INSTANCE);
        }
    }

    private BidTokenMessage() {
        bidToken_ = "";
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke operation, Object arg1, Object arg2) {
        switch (operation) {
            default:
                throw new UnsupportedOperationException();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new BidTokenMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", new Object[] {"bidToken_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<BidTokenMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (BidTokenMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<BidTokenMessage>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
    }

    public static BidTokenMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public String getBidToken() {
        return this.bidToken_;
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(BidTokenMessage.class, BidTokenMessage.DEFAULT_INSTANCE);
    }
}
