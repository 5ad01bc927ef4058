/*
 * Builds the navigation action from UnAuthTMOMainFragment to UnAuthTMOPayFragment; the private
 * constructor leaves only the companion factory usable.
 */
package com.valsaro.pr.mytmobile.payments.unauth.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.valsaro.pr.mytmobile.R

class UnAuthTMOMainFragmentDirections private constructor() {
    companion object {
        /**
         * Each call returns a new directions object carrying only the action id and no arguments.
         */
        fun actionUnAuthTMOMainFragmentToUnAuthTMOPayFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_unAuthTMOMainFragment_to_unAuthTMOPayFragment)
    }
}
