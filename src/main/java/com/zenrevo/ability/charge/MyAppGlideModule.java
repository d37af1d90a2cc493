/*
 * Declares the app's Glide module without overriding any of its methods.
 */
package com.zenrevo.ability.charge;

public final class MyAppGlideModule extends com.bumptech.glide.module.AppGlideModule {}
