/*
 * Builds the navigation actions that lead away from the device-help progress screen, each as a
 * NavDirections value that carries an action id and an argument Bundle. Callers get them from the
 * companion object's factory functions. These wrap the given values in one of the nested data
 * classes or, where no arguments are needed, in an ActionOnlyNavDirections. The global
 * progress-screen action is passed through to DeviceHelpNavigationDirections rather than built
 * here. Each nested class fills its Bundle under keys that match its property names, so the
 * receiving screen must read those same keys.
 */
package com.valsaro.pr.mytmobile.devicehelp.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.pr.mytmobile.DeviceHelpNavigationDirections
import com.valsaro.pr.mytmobile.R

public class DeviceHelpProgressFragmentDirections {
  public companion object {
    /**
     * Forwards both arguments unchanged, and issue is null when the caller omits it.
     */
    public fun actionGlobalDeviceHelpProgressFragment(issueId: String, issue: String? = null):
        NavDirections = DeviceHelpNavigationDirections.actionGlobalDeviceHelpProgressFragment(issueId,
        issue)

    public fun actionDeviceHelpProgressFragmentToDeviceHelpCompletedFragment(recentIssueJson: String):
        NavDirections = ActionToDeviceHelpCompleted(recentIssueJson)

    public fun actionDeviceHelpProgressFragmentToDeviceHelpNeedWifiFragment(recentIssueJson: String,
        issueJson: String): NavDirections = ActionToDeviceHelpNeedWifi(recentIssueJson, issueJson)

    public fun actionDeviceHelpProgressFragmentToDeviceHelpSuccessFragment(fixesApplied: Array<String>,
        issueFixSuccessJson: String): NavDirections = ActionToDeviceHelpSuccess(fixesApplied,
        issueFixSuccessJson)

    /**
     * Carries no arguments, so the Bundle from ActionOnlyNavDirections holds nothing for the
     * target screen to read.
     */
    public fun actionDeviceHelpProgressFragmentToDeviceHelpContactUsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_deviceHelpProgressFragment_to_deviceHelpContactUsFragment)
  }

  public data class ActionToDeviceHelpCompleted(
    public val recentIssueJson: String,
  ) : NavDirections {
    override public val actionId: Int = R.id.action_deviceHelpProgressFragment_to_deviceHelpCompletedFragment

    /**
     * Builds a new Bundle on each read, so changes made to one returned Bundle do not carry over
     * to later reads.
     */
    override public val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("recentIssueJson", this.recentIssueJson)
        return result
      }

    override fun toString(): String =
        "ActionDeviceHelpProgressFragmentToDeviceHelpCompletedFragment(recentIssueJson=" + recentIssueJson + ")"
  }

  public data class ActionToDeviceHelpNeedWifi(
    public val recentIssueJson: String,
    public val issueJson: String,
  ) : NavDirections {
    override public val actionId: Int = R.id.action_deviceHelpProgressFragment_to_deviceHelpNeedWifiFragment

    override public val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("recentIssueJson", this.recentIssueJson)
        result.putString("issueJson", this.issueJson)
        return result
      }

    override fun toString(): String =
        "ActionDeviceHelpProgressFragmentToDeviceHelpNeedWifiFragment(recentIssueJson=" + recentIssueJson +
            ", issueJson=" + issueJson + ")"
  }

  public data class ActionToDeviceHelpSuccess(
    public val fixesApplied: Array<String>,
    public val issueFixSuccessJson: String,
  ) : NavDirections {
    override public val actionId: Int = R.id.action_deviceHelpProgressFragment_to_deviceHelpSuccessFragment

    override public val arguments: Bundle
      get() {
        val result = Bundle()
        // Stores the array as a String[] entry, and an empty array is passed on as it is.
        result.putStringArray("fixesApplied", this.fixesApplied)
        result.putString("issueFixSuccessJson", this.issueFixSuccessJson)
        return result
      }

    /**
     * contentToString lists the elements, so ["a", "b"] prints as [a, b], where the array's own
     * toString would show only its type and hash.
     */
    override fun toString(): String =
        "ActionDeviceHelpProgressFragmentToDeviceHelpSuccessFragment(fixesApplied=" +
            fixesApplied.contentToString() + ", issueFixSuccessJson=" + issueFixSuccessJson + ")"
  }
}
