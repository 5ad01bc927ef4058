/*
 * Builds the global action to the device help progress screen. The private action class packs
 * issueId and the optional issue into a Bundle under those key names and compares by both values.
 * Callers can reach it only through the companion factory, which returns it typed as
 * NavDirections.
 */
package com.valsaro.pr.mytmobile

import android.os.Bundle
import androidx.navigation.NavDirections

public class DeviceHelpNavigationDirections private constructor() {
  private class ActionGlobalDeviceHelpProgressFragment(
    public val issueId: String,
    public val issue: String? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_deviceHelpProgressFragment

    /**
     * A fresh Bundle is built on each read; issue is stored even when null, so the key is always
     * present.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("issueId", this.issueId)
        result.putString("issue", this.issue)
        return result
      }

    public override fun hashCode(): Int {
      var result = this.issueId.hashCode()
      result = 31 * result + (issue?.hashCode() ?: 0)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalDeviceHelpProgressFragment) return false
      if (this.issueId != other.issueId) return false
      if (this.issue != other.issue) return false
      return true
    }

    public override fun toString(): String =
        "ActionGlobalDeviceHelpProgressFragment(issueId=${this.issueId}, issue=${this.issue})"
  }

  public companion object {
    /**
     * @return A `NavDirections`
     */
    public fun actionGlobalDeviceHelpProgressFragment(issueId: String, issue: String? = null):
        NavDirections = ActionGlobalDeviceHelpProgressFragment(issueId, issue)
  }
}
