/*
 * Builds the NavDirections for two global navigation actions: a web-view destination that carries
 * a title and a URL as arguments, and a default destination that carries no arguments.
 */
package com.zenrevo.ability.charge

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class ChargeNavigation {
    private data class ActionGlobalFragmentWebView(
        private val title: String,
        private val url: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_fragment_web_view

        /**
         * Each read builds a new Bundle that holds the constructor's title and url under the keys
         * "title" and "url".
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("title", title)
                putString("url", url)
            }
    }

    companion object ActionFactory {
        fun createWebViewAction(title: String, url: String): NavDirections =
            ActionGlobalFragmentWebView(
                title = title,
                url = url
            )

        fun createDefaultAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_defaultFragment)
    }
}
