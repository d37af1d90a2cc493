/*
 * Hands building the web view action, with its title and URL, entirely to ChargeNavigation.
 */
package com.zenrevo.ability.charge.fragment.user

import com.zenrevo.ability.charge.ChargeNavigation
import androidx.navigation.NavDirections as ActionDirections

class WebViewFragmentDirections {
    companion object {
        fun toWebView(title: String, url: String): ActionDirections = ChargeNavigation.createWebViewAction(title, url)
    }
}
