/*
 * Gives a single entry point for the web-view navigation action. toWebView passes the title and
 * URL unchanged to ChargeNavigation.createWebViewAction.
 */
package com.zenrevo.ability.charge.fragment.user

import androidx.navigation.NavDirections as ActionDirections
import com.zenrevo.ability.charge.ChargeNavigation

class WebViewDirections private constructor() {

    companion object WebViewDirectionsFactory {
        fun toWebView(
            title: String,
            url: String
        ): ActionDirections {
            return ChargeNavigation.createWebViewAction(title, url)
        }

    }
}
