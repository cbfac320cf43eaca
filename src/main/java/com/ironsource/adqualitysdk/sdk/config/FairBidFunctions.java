/*
 * Exposes FairBid mediation objects, listener setters, ad-type parsing and ImpressionData fields
 * to a string-keyed dispatch layer inherited from BridgeBase. buildFunctionTable maps names to
 * FunctionHandler objects; those that take an argument cast args.get(0) to the expected FairBid
 * type and call a small private static accessor. getClassByName resolves short names to FairBid
 * classes, and getSdkFieldValue reads a static String field of FairBid by reflection, with a
 * fallback helper. Every name compared or used as a key is produced at run time by decodeKeyed or
 * decodePairs, which share static cursor state and take a lock around it.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.fyber.FairBid;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.PlacementType;
import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.ads.ShowOptions;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;
import com.fyber.fairbid.ads.rewarded.RewardedListener;
import com.fyber.fairbid.common.lifecycle.EventStream;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.MediationManager;
import com.fyber.fairbid.mediation.abstr.CachedAd;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.adapter.AdapterConfiguration;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.mediation.config.MediationConfig;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.placements.PlacementsHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The constructor only passes the prefix to BridgeBase, and all helpers are static, so the only
 * state here is the static decoder parameters at the end of the class.
 */
public final class FairBidFunctions extends BridgeBase {

    public FairBidFunctions(String classPrefix) {
        super(classPrefix);
    }

    // region Data extractors.

    private static String extractCampaignId(ImpressionData data) {
        // The extractors are reached through the handlers in buildFunctionTable, which cast the
        // first argument first; a wrongly typed argument fails with ClassCastException in the
        // handler, and a null one with NullPointerException here.
        return data.getCampaignId();
    }

    private static String extractAdvertiserDomain(ImpressionData data) {
        return data.getAdvertiserDomain();
    }

    private static String extractCreativeId(ImpressionData data) {
        return data.getCreativeId();
    }

    private static double extractNetPayout(ImpressionData data) {
        // The primitive double is boxed to Double when the Object-returning handler passes it
        // back.
        return data.getNetPayout();
    }

    private static String extractDemandSource(ImpressionData data) {
        return data.getDemandSource();
    }

    private static String extractVariantId(ImpressionData data) {
        return data.getVariantId();
    }

    private static String extractRenderingSdk(ImpressionData data) {
        return data.getRenderingSdk();
    }

    private static String extractRenderingSdkVersion(ImpressionData data) {
        return data.getRenderingSdkVersion();
    }

    private static PlacementType extractPlacementType(ImpressionData data) {
        return data.getPlacementType();
    }

    // endregion

    // region Objects getters.

    private static String getPlacementName(Placement obj) {
        // The Placement getters serve the two handlers that take a Placement argument; a null
        // placement throws NullPointerException.
        return obj.getName();
    }

    private static Constants.AdType getAdType(Placement obj) {
        return obj.getAdType();
    }

    private static PlacementsHandler getPlacementsHandler(MediationManager obj) {
        return obj.getPlacementsHandler();
    }

    private static String getAppId(FairBid.AdsConfig obj) {
        // appId and store are read as public fields of AdsConfig rather than through getters.
        return obj.appId;
    }

    private static String getStore(FairBid.AdsConfig obj) {
        return obj.store;
    }

    private static List<AdapterConfiguration> getAdapterConfigurations(MediationConfig obj) {
        return obj.getAdapterConfigurations();
    }

    // endregion

    // region Enum resolvers.

    private static Constants.AdType parseAdType(String value) {
        // The switch on hashCode picks at most one candidate, and equals then confirms the match
        // because different strings can share a hash. Only the chosen branch decodes its string,
        // so a call does one decode at most. A null value throws at hashCode.
        switch (value.hashCode()) {
            case -1372958932:
                if (value.equals(decodePairs((ViewConfiguration.getKeyRepeatDelay() >> 16) + 12,
                        "",
                        (byte) ((byte) KeyEvent.getModifierMetaStateMask() + 28)).intern())) {
                    return Constants.AdType.INTERSTITIAL;
                }
                break;
            case 433141802: {
                // The sign of elapsedRealtime, reduced to -1, 0 or 1, is read fresh on each call
                // and becomes the seed for decodeKeyed.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (value.equals(decodeKeyed("",
                        elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1).intern())) {
                    return Constants.AdType.UNKNOWN;
                }
                break;
            }
            case 543046670:
                if (value.equals(decodeKeyed("",
                        -ImageFormat.getBitsPerPixel(0)).intern())) {
                    return Constants.AdType.REWARDED;
                }
                break;
            case 1951953708:
                if (value.equals(decodeKeyed("",
                        1 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern())) {
                    return Constants.AdType.BANNER;
                }
                break;
            default:
                break;
        }
        // An unknown string, or a hash match whose equals check fails, gives null, which the
        // handler returns to its caller unchanged.
        return null;
    }

    private static PlacementType toPlacementType(Constants.AdType value) {
        // Delegates to the AdType constant itself, so a null input, such as an unmatched result
        // from parseAdType, throws NullPointerException.
        return value.getPlacementType();
    }

    // endregion

    private static void registerRewardedListener(RewardedListener rewardedListener) {
        // Replaces the rewarded listener through FairBid's static setter; the matching handler
        // returns null because the setter gives no result.
        Rewarded.setRewardedListener(rewardedListener);
    }

    private static void registerInterstitialListener(InterstitialListener interstitialListener) {
        Interstitial.setInterstitialListener(interstitialListener);
    }

    private static boolean isSdkStarted() {
        // The boolean from assertStarted is passed straight back and boxed to Boolean by the
        // handler.
        return FairBid.assertStarted();
    }

    private static MediationManager getMediationManager() {
        // Reads the singleton through the Kotlin companion object of MediationManager.
        return MediationManager.Companion.getInstance();
    }

    @Override
    public final String getSdkFieldValue() {
        // getDeclaredField can find non-public fields, but get(null) throws IllegalAccessException
        // for them because setAccessible is never called. It also throws for an instance field,
        // since the receiver is null. A non-String value fails the cast with ClassCastException.
        // All of these fall into the catch below.
        try {
            return (String) FairBid.class
                    .getDeclaredField(decodeKeyed("",
                    (ViewConfiguration.getLongPressTimeout() >> 16) + 1).intern()).get(null);
        } catch (Exception e) {
            // Falls back to the shared reflection helper when direct field access fails.
            try {
                // The fallback looks up a name decoded with its own arguments through the shared
                // reflection helper. If that also throws, the method returns null, so callers must
                // accept a null SDK value.
                return SdkServices.getInstance().getReflectionHelper()
                        .getStaticFieldValue(FairBid.class,
                        decodeKeyed("",
                        Color.argb(0, 0, 0, 0) + 1).intern());
            } catch (Exception e1) {
                return null;
            }
        }
    }

    @Override
    final Map<String, FunctionHandler> buildFunctionTable() {
        // A new HashMap is built on every call. If two decoded keys were equal, the later put
        // would silently replace the earlier handler.
        Map<String, FunctionHandler> functionMap = new HashMap<>();

        // Each key comes from decodePairs(length, encoded, shift) or decodeKeyed(encoded, seed).
        // The Android calls around the arguments are evaluated once, at registration time, and
        // supply those numeric parameters.
        functionMap.put(decodePairs(Color.alpha(0) + 27,
                "",
                (byte) ((KeyEvent.getMaxKeyCode() >> 16) + 4)).intern(), new FunctionHandler() {
            @Override
            public Object invoke(List<Object> args, BridgeContext context) {
                // Ignores both args and context and returns the live MediationManager singleton.
                return getMediationManager();
            }
        });

        functionMap.put(decodeKeyed("",
                1 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern(), new FunctionHandler() {
            @Override
            public Object invoke(List<Object> args, BridgeContext context) {
                // Expects an AdType, such as the value the parseAdType handler returns; a null
                // element throws inside toPlacementType.
                return toPlacementType((Constants.AdType)args.get(0));
            }
        });

        // The sign of complexToFloat(0), reduced to -1, 0 or 1, is added to 30 to give the length
        // argument of the next key.
        float complexToFloat = TypedValue.complexToFloat(0);
        functionMap.put(decodePairs((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 30,
                "",
                (byte) (118 - Color.red(0))).intern(), new FunctionHandler() {
            @Override
            public Object invoke(List<Object> args, BridgeContext context) {
                return extractPlacementType((ImpressionData)args.get(0));
            }
        });

        // The key length is an empty-string TextUtils.indexOf result plus 30. The shift is the
        // sign of the global action key timeout plus 32.
        int renderingSdkKeyLength = TextUtils.indexOf("", '0', 0) + 30;
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        functionMap.put(decodePairs(renderingSdkKeyLength,
                "",
                (byte) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 32)).intern(),
                new FunctionHandler() {
            @Override
            public Object invoke(List<Object> args, BridgeContext context) {
                return extractRenderingSdk((ImpressionData)args.get(0));
            }
        });

        functionMap.put(decodeKeyed("",
                View.MeasureSpec.makeMeasureSpec(0, 0) + 1).intern(), new FunctionHandler() {
            @Override
            public Object invoke(List<Object> args, BridgeContext context) {
                return extractRenderingSdkVersion((ImpressionData)args.get(0));
            }
        });

        functionMap.put(decodeKeyed("",
                Color.blue(0) + 1).intern(), new FunctionHandler() {
            @Override
            public Object invoke(List<Object> args, BridgeContext context) {
                return extractDemandSource((ImpressionData)args.get(0));
            }
        });

        functionMap.put(decodeKeyed("",
                1 - Color.argb(0, 0, 0, 0)).intern(), new FunctionHandler() {
            @Override
            public Object invoke(List<Object> args, BridgeContext context) {
                return extractVariantId((ImpressionData)args.get(0));
            }
        });

        functionMap.put(decodePairs(25 - ExpandableListView.getPackedPositionChild(0L),
                "",
                (byte) (AndroidCharacter.getMirror('0') + 64)).intern(), new FunctionHandler() {
            @Override
            public Object invoke(List<Object> args, BridgeContext context) {
                // Returns the net payout boxed as Double.
                return extractNetPayout((ImpressionData)args.get(0));
            }
        });

        functionMap.put(decodePairs(26 - TextUtils.lastIndexOf("", '0', 0),
                "",
                (byte) (View.MeasureSpec.makeMeasureSpec(0, 0) + 16)).intern(), new FunctionHandler() {
            @Override
            public Object invoke(List<Object> args, BridgeContext context) {
                return extractCreativeId((ImpressionData)args.get(0));
            }
        });

        functionMap.put(decodePairs(33 - View.MeasureSpec.getSize(0),
                "",
                (byte) (94 - View.MeasureSpec.getSize(0))).intern(), new FunctionHandler() {
            @Override
            public Object invoke(List<Object> args, BridgeContext context) {
                return extractAdvertiserDomain((ImpressionData)args.get(0));
            }
        });

        float complexToFloat1 = TypedValue.complexToFloat(0);
        functionMap.put(decodeKeyed("",
                1 - (complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1)).intern(), new FunctionHandler() {
            @Override
            public Object invoke(List<Object> args, BridgeContext context) {
                return extractCampaignId((ImpressionData)args.get(0));
            }
        });

        functionMap.put(decodePairs((byte) KeyEvent.getModifierMetaStateMask() + 9, "",
                (byte) (TextUtils.getTrimmedLength("") + 72)).intern(), new FunctionHandler() {
            @Override
            public Object invoke(List<Object> args, BridgeContext context) {
                // Both AdsConfig handlers read public fields, so a null config fails with
                // NullPointerException rather than returning null.
                return getAppId((FairBid.AdsConfig)args.get(0));
            }
        });

        functionMap.put(decodeKeyed("",
                KeyEvent.normalizeMetaState(0) + 1).intern(), new FunctionHandler() {
            @Override
            public Object invoke(List<Object> args, BridgeContext context) {
                return getStore((FairBid.AdsConfig)args.get(0));
            }
        });

        functionMap.put(decodeKeyed("",
                View.MeasureSpec.getSize(0) + 1).intern(), new FunctionHandler() {
            @Override
            public Object invoke(List<Object> args, BridgeContext context) {
                // Returns the adapter configuration list as MediationConfig supplies it.
                return getAdapterConfigurations((MediationConfig)args.get(0));
            }
        });

        // The length and shift for this key are computed before put, so the Android calls run in
        // source order, each at most once.
        int adTypeKeyLength = 17 - TextUtils.indexOf("", '0');
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        functionMap.put(decodePairs(adTypeKeyLength, "",
                (byte) (79 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1))).intern(),
                new FunctionHandler() {
            @Override
            public Object invoke(List<Object> args, BridgeContext context) {
                return getAdType((Placement)args.get(0));
            }
        });

        functionMap.put(decodePairs(KeyEvent.keyCodeFromString("") + 16,
                "",
                (byte) (TextUtils.getOffsetAfter("", 0) + 82)).intern(), new FunctionHandler() {
            @Override
            public Object invoke(List<Object> args, BridgeContext context) {
                return getPlacementName((Placement)args.get(0));
            }
        });

        functionMap.put(decodeKeyed("",
                -TextUtils.lastIndexOf("", '0')).intern(), new FunctionHandler() {
            @Override
            public Object invoke(List<Object> args, BridgeContext context) {
                // Accepts the object that the MediationManager handler returns, so a caller can
                // chain the two lookups to reach the placements handler.
                return getPlacementsHandler((MediationManager)args.get(0));
            }
        });

        functionMap.put(decodePairs(Color.blue(0) + 13, "",
                (byte) (90 - View.resolveSize(0, 0))).intern(), new FunctionHandler() {
            @Override
            public Object invoke(List<Object> args, BridgeContext context) {
                // The result can be null when the string is not recognised; the cast fails on a
                // non-String argument.
                return parseAdType((String) args.get(0));
            }
        });

        functionMap.put(decodePairs(23 - Drawable.resolveOpacity(0, 0),
                "",
                (byte) (120 - (ViewConfiguration.getFadingEdgeLength() >> 16))).intern(), new FunctionHandler() {
            @Override
            public Object invoke(List<Object> args, BridgeContext context) {
                // The listener setter is void, so the handler returns null explicitly to satisfy
                // the Object return type.
                registerInterstitialListener((InterstitialListener) args.get(0));
                return null;
            }
        });

        functionMap.put(decodeKeyed("",
                -TextUtils.lastIndexOf("", '0', 0)).intern(), new FunctionHandler() {
            @Override
            public Object invoke(List<Object> args, BridgeContext context) {
                registerRewardedListener((RewardedListener) args.get(0));
                return null;
            }
        });

        functionMap.put(decodePairs(ExpandableListView.getPackedPositionType(0L) + 13,
                "",
                (byte) (TextUtils.getCapsMode("", 0, 0) + 125)).intern(), new FunctionHandler() {
            @Override
            public Object invoke(List<Object> args, BridgeContext context) {
                // Takes no arguments and returns the boxed result of assertStarted.
                return isSdkStarted();
            }
        });

        // The caller receives a mutable map; this method keeps no reference to it.
        return functionMap;
    }

    @Override
    public final Class getClassByName(String classShortName) {

        // Uses the same hash-then-equals lookup as parseAdType. An unknown name gives null, and a
        // null name throws at hashCode.
        switch (classShortName.hashCode()) {
            case -2041833493: {
                // The sign of complexToFraction feeds the seed, which is evaluated only when this
                // hash branch is taken.
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                if (classShortName.equals(decodeKeyed("",
                        1 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern())) {
                    return AdapterPool.class;
                }
                break;
            }
            case -1598046662:
                // The thread priority of the calling thread, offset and shifted, feeds the length
                // argument for this name.
                if (classShortName.equals(decodePairs(15 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                        "",
                        (byte) (7 - KeyEvent.keyCodeFromString(""))).intern())) {
                    return MediationConfig.class;
                }
                break;
            case -1115843213: {
                int length = 14 - KeyEvent.normalizeMetaState(0);
                // The sign of AudioTrack.getMaxVolume, reduced to -1, 0 or 1, is added to 36 to
                // form the shift byte.
                float maxVolume = AudioTrack.getMaxVolume();
                if (classShortName.equals(decodePairs(length, "",
                        (byte) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 36)).intern())) {
                    return ImpressionData.class;
                }
                break;
            }
            case -847426041:
                if (classShortName.equals(decodePairs((KeyEvent.getMaxKeyCode() >> 16) + 20,
                        "",
                        (byte) (TextUtils.getCapsMode("", 0, 0) + 100)).intern())) {
                    return AdapterConfiguration.class;
                }
                break;
            case -498060603:
                if (classShortName.equals(decodePairs(9 - TextUtils.getOffsetBefore("", 0),
                        "", (byte) (60 - TextUtils.getCapsMode("", 0, 0)))
                        .intern())) {
                    return Placement.class;
                }
                break;
            case -368841467:
                if (classShortName.equals(decodePairs(8 - (android.os.Process.myTid() >> 22), "",
                        (byte) (71 - View.MeasureSpec.getMode(0))).intern())) {
                    return CachedAd.class;
                }
                break;
            case -174936018:
                if (classShortName.equals(decodeKeyed("",
                        1 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
                    return Rewarded.class;
                }
                break;
            case 99044255:
                if (classShortName.equals(decodePairs(13 - TextUtils.indexOf("", "", 0),
                        "",
                        (byte) (156 - AndroidCharacter.getMirror('0'))).intern())) {
                    return PlacementType.class;
                }
                break;
            case 438795617: {
                float maxVolume = AudioTrack.getMaxVolume();
                if (classShortName.equals(decodePairs(15 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                        "",
                        (byte) ((ViewConfiguration.getEdgeSlop() >> 16) + 49)).intern())) {
                    return NetworkAdapter.class;
                }
                break;
            }
            case 578208537: {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                // The sign of the process's elapsed CPU time, subtracted from 8, gives the length
                // of this candidate name.
                if (classShortName.equals(decodePairs(8 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                        "", (byte) (KeyEvent.keyCodeFromString("") + 83))
                        .intern())) {
                    return FairBid.class;
                }
                break;
            }
            case 769047372:
                if (classShortName.equals(decodePairs(12 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                        "",
                        (byte) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 120)).intern())) {
                    return Interstitial.class;
                }
                break;
            case 806552769:
                if (classShortName.equals(decodePairs(TextUtils.lastIndexOf("", '0') + 12,
                        "",
                        (byte) (69 - TextUtils.getOffsetAfter("", 0))).intern())) {
                    return ShowOptions.class;
                }
                break;
            case 1062384924: {
                int length = Color.red(0) + 17;
                float maxVolume = AudioTrack.getMaxVolume();
                if (classShortName.equals(decodePairs(length,
                        "",
                        (byte) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 22)).intern())) {
                    return PlacementsHandler.class;
                }
                break;
            }
            case 1212533506: {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (classShortName.equals(decodeKeyed("",
                        globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1).intern())) {
                    return RewardedListener.class;
                }
                break;
            }
            case 1297340448: {
                int length = View.resolveSize(0, 0) + 20;
                float maxVolume = AudioTrack.getMaxVolume();
                if (classShortName.equals(decodePairs(length,
                        "",
                        (byte) (126 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))).intern())) {
                    return InterstitialListener.class;
                }
                break;
            }
            case 1775008410: {
                int length = TextUtils.getOffsetAfter("", 0) + 11;
                float complexToFloat = TypedValue.complexToFloat(0);
                if (classShortName.equals(decodePairs(length, "",
                        (byte) (8 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1))).intern())) {
                    return EventStream.class;
                }
                break;
            }
            case 1884304309:
                if (classShortName.equals(decodePairs(16 - View.getDefaultSize(0, 0),
                        "",
                        (byte) (41 - (ViewConfiguration.getScrollBarFadeDuration() >> 16))).intern())) {
                    return MediationManager.class;
                }
                break;
            case 1955869213:
                if (classShortName.equals(decodeKeyed("",
                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1).intern())) {
                    return Constants.AdType.class;
                }
                break;
            case 1969669106:
                if (classShortName.equals(decodeKeyed("",
                        1 - (ViewConfiguration.getScrollBarSize() >> 8)).intern())) {
                    return FairBid.AdsConfig.class;
                }
                break;
            default:
                break;
        }
        // Falls through to null for any name without a confirmed match.
        return null;
    }

    // Decodes an obfuscated string literal with the keyed XOR scheme.
    private static String decodeKeyed(String encoded, int seed) {
        // A null encoded string becomes a null array, which is passed to expand as is.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        // index and offset are static fields of KeyedDecoder that every caller shares, so the lock
        // keeps concurrent decodes from interleaving their cursor updates.
        synchronized (KeyedDecoder.lock) {
            char[] decoded = KeyedDecoder.expand(cipherKey, chars, seed);
            // The first four characters of the expanded array act as the rolling key, so decoding
            // starts at position 4 and the output leaves them out.
            KeyedDecoder.index = 4;
            while (true) {
                int index = KeyedDecoder.index;
                if (index >= decoded.length) {
                    // The returned string covers positions 4 to the end. With exactly four
                    // characters it is empty, and with fewer the String constructor throws
                    // IndexOutOfBoundsException.
                    return new String(decoded, 4, decoded.length - 4);
                }
                KeyedDecoder.offset = index - 4;
                int position = KeyedDecoder.index;
                // At position 9 the offset is 5 and the key character is decoded[1], so the
                // character is XORed with decoded[1] and with 5 * cipherKey. The long product
                // makes the whole expression a long, and the char cast keeps only its low 16 bits.
                decoded[position] = (char) (decoded[position] ^ decoded[position % 4] ^ KeyedDecoder.offset * cipherKey);
                KeyedDecoder.index++;
            }
        }
    }

    // Decodes an obfuscated string literal two characters at a time using the cipher table grid.
    private static String decodePairs(int length, String encoded, byte shift) {
        // length sets the output size and must not exceed the encoded length; a null encoded
        // string with a non-zero length throws NullPointerException.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        // PairDecoder's position, character and row/column fields are static and shared, so the
        // whole decode runs under its lock.
        synchronized (PairDecoder.lock) {
            char[] table = cipherTable;
            // xorKey serves as the grid width: a character c sits at row c / width, column c %
            // width.
            char width = xorKey;
            char[] decoded = new char[length];
            // For an odd length, the last character is decoded alone by subtracting shift. With
            // length 5, decoded[4] = chars[4] - shift, and pairs are then read at positions 0 and
            // 2.
            if (length % 2 != 0) {
                length--;
                decoded[length] = (char) (chars[length] - shift);
            }
            // A length of 0, or 1 after the odd step, skips pair decoding and returns only what
            // was already filled.
            if (length > 1) {
                PairDecoder.position = 0;
                while (PairDecoder.position < length) {
                    PairDecoder.first = chars[PairDecoder.position];
                    PairDecoder.second = chars[PairDecoder.position + 1];
                    // Two equal characters in a pair are not looked up in the grid; each is just
                    // reduced by shift.
                    if (PairDecoder.first == PairDecoder.second) {
                        decoded[PairDecoder.position] = (char) (PairDecoder.first - shift);
                        decoded[PairDecoder.position + 1] = (char) (PairDecoder.second - shift);
                    } else {
                        PairDecoder.firstRow = PairDecoder.first / width;
                        PairDecoder.firstColumn = PairDecoder.first % width;
                        PairDecoder.secondRow = PairDecoder.second / width;
                        PairDecoder.secondColumn = PairDecoder.second % width;
                        // Same column: each row moves up one, wrapping. With width 7, characters 3
                        // (row 0) and 17 (row 2) in column 3 move to rows 6 and 1, so they read
                        // table[45] and table[10]. Adding width - 1 before the modulo keeps row 0
                        // from going negative.
                        if (PairDecoder.firstColumn == PairDecoder.secondColumn) {
                            PairDecoder.firstRow = (PairDecoder.firstRow + width - 1) % width;
                            PairDecoder.secondRow = (PairDecoder.secondRow + width - 1) % width;
                            int firstIndex = PairDecoder.firstRow * width + PairDecoder.firstColumn;
                            int secondIndex = PairDecoder.secondRow * width + PairDecoder.secondColumn;
                            int position = PairDecoder.position;
                            decoded[position] = table[firstIndex];
                            decoded[position + 1] = table[secondIndex];
                        } else if (PairDecoder.firstRow == PairDecoder.secondRow) {
                            PairDecoder.firstColumn = (PairDecoder.firstColumn + width - 1) % width;
                            PairDecoder.secondColumn = (PairDecoder.secondColumn + width - 1) % width;
                            int firstIndex = PairDecoder.firstRow * width + PairDecoder.firstColumn;
                            int secondIndex = PairDecoder.secondRow * width + PairDecoder.secondColumn;
                            int position = PairDecoder.position;
                            decoded[position] = table[firstIndex];
                            decoded[position + 1] = table[secondIndex];
                        } else {
                            int firstIndex = PairDecoder.firstRow * width + PairDecoder.secondColumn;
                            int secondIndex = PairDecoder.secondRow * width + PairDecoder.firstColumn;
                            int position = PairDecoder.position;
                            decoded[position] = table[firstIndex];
                            decoded[position + 1] = table[secondIndex];
                        }
                    }
                    PairDecoder.position += 2;
                }
            }
            // The string is built inside the lock, from a local array that no other call can
            // touch.
            result = new String(decoded);
        }
        return result;
    }

    // String decoder parameters.

    private static char xorKey = 7;

    /**
     * decodePairs reads this grid row by row, at index row * width + column.
     */
    private static char[] cipherTable = {};

    /**
     * decodeKeyed passes this value to KeyedDecoder.expand and multiplies it by each character's
     * offset from the key.
     */
    private static long cipherKey = -3971841970909571271L;
}
