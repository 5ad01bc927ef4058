/*
 * Exposes the one navigation action from the success screen by forwarding its arguments to the
 * global action toward the device help progress screen.
 */
package com.valsaro.pr.mytmobile.devicehelp.ui

import androidx.navigation.NavDirections
import com.valsaro.pr.mytmobile.DeviceHelpNavigationDirections

class DeviceHelpSuccessFragmentDirections private constructor() {
  public companion object {
    fun actionGlobalDeviceHelpProgressFragment(issueId: String, issue: String? = null): NavDirections =
        DeviceHelpNavigationDirections.actionGlobalDeviceHelpProgressFragment(issueId, issue)
  }
}
