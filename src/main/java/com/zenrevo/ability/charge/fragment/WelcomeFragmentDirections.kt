/*
 * Builds navigation actions out of the welcome screen. Login and register carry a
 * play_enter_animation boolean in their argument bundle, and web view actions come from
 * ChargeNavigation. The action classes are private, so callers reach them only as NavDirections
 * through the companion factories.
 */
package com.zenrevo.ability.charge.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenrevo.ability.charge.ChargeNavigation
import com.zenrevo.ability.charge.R

class WelcomeFragmentDirections {
    private data class ActionFragmentWelcomeToFragmentLogin(
        val playEnterAnimation: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_fragmentWelcome_to_fragmentLogin
        override val arguments: Bundle
            get() {
                // A fresh Bundle is built on each read, so callers never share one instance.
                val result = Bundle()
                result.putBoolean("play_enter_animation", this.playEnterAnimation)
                return result
            }
    }

    private data class ActionFragmentWelcomeToFragmentRegister(
        val playEnterAnimation: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_fragmentWelcome_to_fragmentRegister
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("play_enter_animation", this.playEnterAnimation)
                return result
            }
    }

    companion object {
        fun actionWelcomeToFragmentLogin(playEnterAnimation: Boolean): NavDirections =
            ActionFragmentWelcomeToFragmentLogin(playEnterAnimation)

        fun actionWelcomeToFragmentRegister(playEnterAnimation: Boolean): NavDirections =
            ActionFragmentWelcomeToFragmentRegister(playEnterAnimation)

        /**
         * ChargeNavigation sets this action's id and arguments.
         */
        fun actionToWebView(title: String, url: String): NavDirections =
            ChargeNavigation.createWebViewAction(title, url)
    }
}
