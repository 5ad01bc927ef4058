/*
 * Creates the navigation directions used to leave the device-help completed screen; the class
 * cannot be instantiated, so callers use only the companion factories. The contact-us action
 * carries no arguments. The solution-success action passes its solution JSON string in a Bundle.
 * The global progress action is handed off to DeviceHelpNavigationDirections.
 */
package com.valsaro.pr.mytmobile.devicehelp.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.pr.mytmobile.DeviceHelpNavigationDirections
import com.valsaro.pr.mytmobile.R

class DeviceHelpCompletedFragmentDirections private constructor() {
  /**
   * Private so that callers go through the companion factory, which returns it as plain
   * NavDirections.
   */
  private data class ActionDeviceHelpCompletedFragmentToDeviceHelpSolutionSuccessFragment(
    val solutionJson: String
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_deviceHelpCompletedFragment_to_deviceHelpSolutionSuccessFragment

    /**
     * A new Bundle is built on each read, and the string is stored under the key "solutionJson".
     */
    override val arguments: Bundle get() = Bundle().apply {
      putString("solutionJson", this@ActionDeviceHelpCompletedFragmentToDeviceHelpSolutionSuccessFragment.solutionJson)
    }
  }

  companion object {
    fun actionDeviceHelpCompletedFragmentToDeviceHelpContactUsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_deviceHelpCompletedFragment_to_deviceHelpContactUsFragment)

    fun actionDeviceHelpCompletedFragmentToDeviceHelpSolutionSuccessFragment(solutionJson: String):
        NavDirections = ActionDeviceHelpCompletedFragmentToDeviceHelpSolutionSuccessFragment(solutionJson)


    /**
     * The issue argument is optional and defaults to null.
     */
    fun actionGlobalDeviceHelpProgressFragment(issueId: String, issue: String? = null): NavDirections =
        DeviceHelpNavigationDirections.actionGlobalDeviceHelpProgressFragment(issueId, issue)
  }
}
