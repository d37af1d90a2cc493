package com.zenrevo.ability.charge.fragment.common;

import kotlin.jvm.functions.Function0;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Supplies the arguments of the owning fragment
 */
public final class WebViewArgumentsProvider implements Function0<Bundle>
{
    /**
     * Owned fragment, which bundle data will be returned
     */
    final Fragment fragment;

    /**
     * Get arguments of this fragment
     *
     * @return arguments as Bundle object
     */
    @Override
    public final Bundle invoke()
    {
        // Read on each call rather than at construction, so arguments set after the provider is
        // created are still seen.
        Bundle bundle = this.fragment.getArguments();
        if (bundle != null) {
            return bundle;
        }

        // Fails at once instead of returning an empty bundle.
        throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }

    public WebViewArgumentsProvider(final Fragment fragment)
    {
        this.fragment = fragment;
    }
}
