/*
 * Holds process-wide static state for reflective lookups: a one-element parameter-type array
 * naming Bundle, and a cache of Method objects keyed by NavArgs class.
 */
package app.arguments;

import android.os.Bundle;

import java.lang.reflect.Method;

import kotlin.reflect.KClass;

import androidx.collection.ArrayMap;
import androidx.navigation.NavArgs;

public final class ReflectionCache {
    private static final Class<Bundle>[] bundleClasses = (Class<Bundle>[]) new Class<?>[]{Bundle.class};

    /**
     * Static, so entries live for the whole process and are shared by every caller of
     * getMethodCache.
     */
    private static final ArrayMap<KClass<? extends NavArgs>, Method> methodCache = new ArrayMap<>();

    public static final ArrayMap<KClass<? extends NavArgs>, Method> getMethodCache() {
        return methodCache;
    }

    public static final Class<Bundle>[] getBundleClasses() {
        return bundleClasses;
    }
}
