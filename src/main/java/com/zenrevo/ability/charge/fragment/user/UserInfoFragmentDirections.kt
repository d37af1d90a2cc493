/*
 * Builds Navigation Component directions for the two screens reachable from the user info screen,
 * each carrying one string argument. Callers get an action from the companion factories, which
 * hide the private classes behind the NavDirections interface. The navigation controller then
 * reads actionId and arguments. Equality and hashing use only the argument, so actions with equal
 * strings are interchangeable.
 */
package com.zenrevo.ability.charge.fragment.user

import android.os.Bundle
import com.zenrevo.ability.charge.R
import androidx.navigation.NavDirections as ActionDirections

class UserInfoFragmentDirections {
    private class ActionToDeleteAccount(
            val phoneNumber: String
    ) : ActionDirections {
        override val actionId = R.id.action_FragmentUserInfo_to_FragmentDeleteAccount
        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read, and its key string is what the target
                // screen must look up.
                val result = Bundle()
                result.putString("phoneNumber", this.phoneNumber)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing exact runtime classes means the other action type never counts as equal,
            // even with the same string.
            if (other?.javaClass != javaClass) return false

            other as ActionToDeleteAccount

            if (phoneNumber != other.phoneNumber) return false

            return true
        }

        override fun hashCode(): Int {
            return phoneNumber.hashCode()
        }

        override fun toString(): String {
            return "ActionFragmentUserInfoToFragmentDeleteAccount(phoneNumber=$phoneNumber)"
        }
    }

    private class ActionToUpdateUsername(
            val oldUsername: String
    ) : ActionDirections {
        override val actionId = R.id.action_FragmentUserInfo_to_FragmentUpdateUsername
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("oldUsername", this.oldUsername)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as ActionToUpdateUsername

            if (oldUsername != other.oldUsername) return false

            return true
        }

        override fun hashCode(): Int {
            return oldUsername.hashCode()
        }

        override fun toString(): String {
            return "ActionFragmentUserInfoToFragmentUpdateUsername(oldUsername=$oldUsername)"
        }
    }

    companion object {
        /**
         * Returns the interface type so callers never depend on the private class.
         */
        fun actionToDeleteAccount(phoneNumber: String): ActionDirections = ActionToDeleteAccount(phoneNumber)

        fun actionToUpdateUsername(oldUsername: String): ActionDirections = ActionToUpdateUsername(oldUsername)
    }
}
