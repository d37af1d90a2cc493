package com.zenrevo.ability.charge.fragment.user

import app.arguments.ActionDirections
import com.zenrevo.ability.charge.ChargeNavigation

/**
 * Private constructor: directions are built only through create, never instantiated.
 */
class WebViewDirections private constructor() {

    companion object WebViewDirectionsFactory {
        fun create(
            title: String,
            url: String
        ): ActionDirections {
            return ChargeNavigation.factory.create(title, url)
        }

    }
}
