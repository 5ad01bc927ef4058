/*
 * Exposes the global action to the progress destination from this screen by passing to the shared
 * navigation directions. The issue argument is null when it is left out.
 */
package com.valsaro.pr.mytmobile.devicehelp.ui

import androidx.navigation.NavDirections
import com.valsaro.pr.mytmobile.DeviceHelpNavigationDirections

class DeviceHelpSolutionSuccessFragmentDirections {
    companion object {
        fun actionGlobalDeviceHelpProgressFragment(
            issueId: String,
            issue: String? = null
        ): NavDirections =
            DeviceHelpNavigationDirections.actionGlobalDeviceHelpProgressFragment(issueId, issue)
    }
}
