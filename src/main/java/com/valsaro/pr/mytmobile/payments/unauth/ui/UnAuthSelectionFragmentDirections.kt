/*
 * Navigation directions for the selection fragment, exposing one argument-free action to the
 * T-Mobile main fragment; the private constructor leaves the companion factory as the only entry
 * point.
 */
package com.valsaro.pr.mytmobile.payments.unauth.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.pr.mytmobile.R

class UnAuthSelectionFragmentDirections private constructor() {
  companion object {
    fun actionUnAuthSelectionFragmentToUnAuthTMOMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_unAuthSelectionFragment_to_unAuthTMOMainFragment)
  }

}
