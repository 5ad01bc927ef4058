/*
 * Offers the global progress-screen action by passing issueId and issue on to
 * DeviceHelpNavigationDirections; the private constructor leaves only the companion function.
 */
package com.valsaro.pr.mytmobile.devicehelp.ui

import androidx.navigation.NavDirections
import com.valsaro.pr.mytmobile.DeviceHelpNavigationDirections

class DeviceHelpContactUsFragmentDirections private constructor() {
  companion object {
    fun actionGlobalDeviceHelpProgressFragment(
      issueId: String,
      issue: String? = null
    ): NavDirections =
        DeviceHelpNavigationDirections.actionGlobalDeviceHelpProgressFragment(issueId, issue)
  }
}
