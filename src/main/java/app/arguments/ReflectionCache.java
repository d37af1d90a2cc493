package app.arguments;

import android.os.Bundle;

import java.lang.reflect.Method;

import l6.b_2;

import X.a_2;

/**
 * Holds shared lookup state. The array is returned as is, without a copy, so callers must not
 * write into it.
 */
public final class ReflectionCache {
    private static final Class<Bundle>[] bundleClasses = (Class<Bundle>[]) new Class<?>[]{Bundle.class};

    private static final a_2<b_2<? extends app.arguments.Arguments>, Method> methodCache = new a_2<>();

    public static final a_2<b_2<? extends app.arguments.Arguments>, Method> getMethodCache() {
        return methodCache;
    }

    public static final Class<Bundle>[] getBundleClasses() {
        return bundleClasses;
    }
}
