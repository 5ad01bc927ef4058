/*
 * Builds the NavDirections this screen navigates with, each pairing an action id from R.id with a
 * Bundle of its arguments. The private constructor means callers use only the companion factory
 * methods. The completed and progress actions are private data classes that build a fresh Bundle
 * each time arguments is read. The contact-us action carries no arguments.
 */
package com.valsaro.pr.mytmobile.devicehelp.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.pr.mytmobile.DeviceHelpNavigationDirections
import com.valsaro.pr.mytmobile.R

public class DeviceHelpNeedWifiFragmentDirections private constructor() {
  /**
   * Being a data class, two actions with the same recentIssueJson compare equal.
   */
  private data class ActionDeviceHelpNeedWifiFragmentToDeviceHelpCompletedFragment(
    public val recentIssueJson: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_deviceHelpNeedWifiFragment_to_deviceHelpCompletedFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("recentIssueJson", this.recentIssueJson)
        return result
      }
  }

  /**
   * Both arguments default to null and are written even when null, so the receiving screen sees
   * the keys present with null values.
   */
  private data class ActionDeviceHelpNeedWifiFragmentToDeviceHelpProgressFragment(
    public val `issue`: String? = null,
    public val issueId: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_deviceHelpNeedWifiFragment_to_deviceHelpProgressFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("issue", this.`issue`)
        result.putString("issueId", this.issueId)
        return result
      }
  }

  public companion object {
    public fun actionDeviceHelpNeedWifiFragmentToDeviceHelpCompletedFragment(recentIssueJson: String): NavDirections = ActionDeviceHelpNeedWifiFragmentToDeviceHelpCompletedFragment(recentIssueJson)

    public fun actionDeviceHelpNeedWifiFragmentToDeviceHelpContactUsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_deviceHelpNeedWifiFragment_to_deviceHelpContactUsFragment)

    /**
     * Delegates to the shared navigation directions for the global progress action. Here issueId
     * is required and comes first, while the local action below takes issue first with both
     * optional, so positional calls to the two methods assign values differently.
     */
    public fun actionGlobalDeviceHelpProgressFragment(issueId: String, `issue`: String? = null):
        NavDirections = DeviceHelpNavigationDirections.actionGlobalDeviceHelpProgressFragment(issueId,
        `issue`)

    /**
     * With a single positional string, the value becomes issue and issueId stays null.
     */
    public fun actionDeviceHelpNeedWifiFragmentToDeviceHelpProgressFragment(`issue`: String? = null,
        issueId: String? = null): NavDirections = ActionDeviceHelpNeedWifiFragmentToDeviceHelpProgressFragment(issue, issueId)
  }
}
