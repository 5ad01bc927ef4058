/*
 * Builds the navigation requests that leave the device-help home screen. The class cannot be
 * created: callers use the companion factories, each of which returns a private data class that
 * pairs a navigation action id with an argument Bundle. The Bundle is built anew on each read of
 * arguments. The global progress action is passed straight to DeviceHelpNavigationDirections.
 */
package com.valsaro.pr.mytmobile.devicehelp.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valsaro.pr.mytmobile.DeviceHelpNavigationDirections

@kotlin.Suppress("CAST_NEVER_SUCCEEDS", "ClassName", "RedundantVisibilityModifier", "SpellCheckingInspection", "UNUSED_PARAMETER")
@androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
public class DeviceHelpHomeFragmentDirections private constructor() {
  /**
   * Takes the completed screen's only argument, a required string stored under the key
   * "recentIssueJson".
   */
  private data class ActionDeviceHelpHomeFragmentToDeviceHelpCompletedFragment(
    public val recentIssueJson: String
  ) : NavDirections {
    public override val actionId: Int =
        com.valsaro.pr.mytmobile.R.id.action_deviceHelpHomeFragment_to_deviceHelpCompletedFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("recentIssueJson", this.recentIssueJson)
        return result
      }
  }

  private data class ActionDeviceHelpHomeFragmentToDeviceHelpProgressFragment(
    public val issue: String? = null,
    public val issueId: String? = null
  ) : NavDirections {
    public override val actionId: Int =
        com.valsaro.pr.mytmobile.R.id.action_deviceHelpHomeFragment_to_deviceHelpProgressFragment

    /**
     * Both keys are always written, even when null, so the destination finds each key present with
     * a null value instead of missing.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("issue", this.issue)
        result.putString("issueId", this.issueId)
        return result
      }
  }

  public companion object {
    public fun actionDeviceHelpHomeFragmentToDeviceHelpCompletedFragment(recentIssueJson: String):
        NavDirections =
        ActionDeviceHelpHomeFragmentToDeviceHelpCompletedFragment(recentIssueJson)

    public fun actionDeviceHelpHomeFragmentToDeviceHelpProgressFragment(
      issue: String? = null,
      issueId: String? = null
    ): NavDirections = ActionDeviceHelpHomeFragmentToDeviceHelpProgressFragment(issue, issueId)

    /**
     * The argument order is issueId then issue, the reverse of the home-specific progress action,
     * and here issueId is required.
     */
    public fun actionGlobalDeviceHelpProgressFragment(issueId: String, issue: String? = null):
        NavDirections = DeviceHelpNavigationDirections.actionGlobalDeviceHelpProgressFragment(issueId,
        issue)
  }
}
