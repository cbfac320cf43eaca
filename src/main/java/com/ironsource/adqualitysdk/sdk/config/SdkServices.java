/*
 * Eager singleton that hands out one ReflectionHelper for reading static fields, private or not.
 */
package com.ironsource.adqualitysdk.sdk.config;

import java.lang.reflect.Field;

// The shared services of the SDK: here, the reflection helper.
final class SdkServices {
    private static final SdkServices instance = new SdkServices();
    private final ReflectionHelper reflectionHelper = new ReflectionHelper();

    static SdkServices getInstance() {
        return instance;
    }

    ReflectionHelper getReflectionHelper() {
        return reflectionHelper;
    }

    static final class ReflectionHelper {
        @SuppressWarnings("unchecked")
        <T> T getStaticFieldValue(Class<?> owner, String name) throws Exception {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(null);
        }
    }
}
