/*
 * Builds the navigation actions that leave the account-and-security screen. Callers use only the
 * companion factories, because the constructor and the three action classes are private. Each
 * action pairs a fixed action id from R with one string argument, which it places in a Bundle. Two
 * actions of the same class compare and hash equal whenever their strings match.
 */
package com.zenrevo.ability.charge.fragment.user

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenrevo.ability.charge.R

/**
 * The private constructor leaves this class as a holder for the companion factories, and no
 * instance of it is ever made.
 */
class AccountAndSecurityDirections private constructor() {
    companion object {
        fun toModifyPassword(phoneNumber: String): NavDirections {
            return ToModifyPasswordAction(phoneNumber)
        }
        fun toDeleteAccount(phoneNumber: String): NavDirections {
            return ToDeleteAccountAction(phoneNumber)
        }
        /**
         * This action stores its value under the key "oldPhoneNumber", while the other two use
         * "phoneNumber".
         */
        fun toUpdatePhoneNumber(oldPhoneNumber: String): NavDirections {
            return ToUpdatePhoneNumberAction(oldPhoneNumber)
        }
    }

    private class ToModifyPasswordAction(private val phoneNumber: String) : NavDirections {
        override val actionId: Int = R.id.action_fragment_account_and_security_to_nav_graph_modify_password
        /**
         * A new Bundle is built on every read, so edits to one returned Bundle never reach later
         * reads.
         */
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("phoneNumber", phoneNumber)
                return bundle
            }

        /**
         * Only the class and phoneNumber are compared, because actionId is the same constant for
         * every instance of this class.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToModifyPasswordAction) return false
            if (phoneNumber != other.phoneNumber) return false
            return true
        }

        /**
         * The hash uses only phoneNumber, which matches equals: two actions with the same number
         * give the same hash.
         */
        override fun hashCode(): Int {
            return phoneNumber.hashCode()
        }

        override fun toString(): String {
            return "ActionFragmentAccountAndSecurityToNavGraphModifyPassword(phoneNumber=$phoneNumber)"
        }
    }

    private class ToDeleteAccountAction(private val phoneNumber: String) : NavDirections {
        override val actionId: Int = R.id.action_fragment_account_and_security_to_fragment_delete_account
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("phoneNumber", phoneNumber)
                return bundle
            }

        /**
         * Same rule as the modify-password action: equal when the class and phoneNumber match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToDeleteAccountAction) return false
            if (phoneNumber != other.phoneNumber) return false
            return true
        }

        override fun hashCode(): Int {
            return phoneNumber.hashCode()
        }

        override fun toString(): String {
            return "ActionFragmentAccountAndSecurityToFragmentDeleteAccount(phoneNumber=$phoneNumber)"
        }
    }

    private class ToUpdatePhoneNumberAction(private val oldPhoneNumber: String) : NavDirections {
        override val actionId: Int = R.id.action_fragment_account_and_security_to_nav_graph_update_phone_number
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("oldPhoneNumber", oldPhoneNumber)
                return bundle
            }

        /**
         * Equality here rests on oldPhoneNumber alone.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToUpdatePhoneNumberAction) return false
            if (oldPhoneNumber != other.oldPhoneNumber) return false
            return true
        }

        override fun hashCode(): Int {
            return oldPhoneNumber.hashCode()
        }

        override fun toString(): String {
            return "ActionFragmentAccountAndSecurityToNavGraphUpdatePhoneNumber(oldPhoneNumber=$oldPhoneNumber)"
        }
    }
}
