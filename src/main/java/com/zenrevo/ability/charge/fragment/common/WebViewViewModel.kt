/*
 * Holds the web view screen's two required string arguments and rebuilds them from a navigation
 * Bundle. fromBundle reads title, then url, and throws IllegalArgumentException as soon as either
 * key is missing or maps to null, so an instance from fromBundle has both fields set.
 */
package com.zenrevo.ability.charge.fragment.common

import android.os.Bundle
import androidx.navigation.NavArgs

/** The web view screen's navigation arguments: the page title and the address to load. */
data class WebViewViewModel(
    val title: String,
    val url: String,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewViewModel {
            bundle.classLoader = WebViewViewModel::class.java.classLoader
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __url : String?
            if (bundle.containsKey("url")) {
                __url = bundle.getString("url")
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            return WebViewViewModel(__title, __url)
        }

    }
}
