/*
 * Provides the navigation actions that leave the login screen. The web view action is built by
 * ChargeNavigation.createWebViewAction from a title and a URL. The password update action is built
 * here: it carries the username under the key "username" with a fixed action id, and its equality
 * and hash depend on the username alone.
 */
package com.zenrevo.ability.charge.fragment.user

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenrevo.ability.charge.ChargeNavigation
import com.zenrevo.ability.charge.R

class LoginDirections private constructor() {
    companion object {
        /**
         * The title and URL pass through unchanged to the shared helper.
         */
        fun toWebView(title: String, url: String): NavDirections {
            return ChargeNavigation.createWebViewAction(title, url)
        }

        fun toUpdatePassword(username: String): NavDirections {
            return ToUpdatePasswordAction(username)
        }
    }

    private class ToUpdatePasswordAction(private val username: String) : NavDirections {
        override val actionId: Int = R.id.action_fragment_login_to_fragment_update_password
        /**
         * Each read returns a fresh Bundle holding only the username.
         */
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("username", username)
                return bundle
            }

        /**
         * Two actions that carry the same username are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToUpdatePasswordAction) return false
            if (username != other.username) return false
            return true
        }

        override fun hashCode(): Int {
            return username.hashCode()
        }

        override fun toString(): String {
            return "ActionFragmentLoginToFragmentUpdatePassword(username=$username)"
        }
    }
}
