/*
 * Holds the two required JSON string arguments of the need-Wi-Fi screen and converts them to and
 * from a Bundle or a SavedStateHandle under the keys recentIssueJson and issueJson. The to-methods
 * write both keys. The companion from-methods read them back and throw IllegalArgumentException
 * when a key is absent or maps to null, so every instance they build has both strings.
 */
package com.valsaro.pr.mytmobile.devicehelp.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class DeviceHelpNeedWifiFragmentArgs(
  public val recentIssueJson: String,
  public val issueJson: String,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("recentIssueJson", this.recentIssueJson)
    result.putString("issueJson", this.issueJson)
    return result
  }

  /**
   * Uses the same keys as toBundle, so fromSavedStateHandle can read the result back into an equal
   * instance.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("recentIssueJson", this.recentIssueJson)
    result.set("issueJson", this.issueJson)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DeviceHelpNeedWifiFragmentArgs {
      // Sets the class loader the Bundle uses to unparcel its contents, before any value is read.
      bundle.setClassLoader(DeviceHelpNeedWifiFragmentArgs::class.java.classLoader)
      val __recentIssueJson : String?
      if (bundle.containsKey("recentIssueJson")) {
        __recentIssueJson = bundle.getString("recentIssueJson")
        if (__recentIssueJson == null) {
          throw IllegalArgumentException("Argument \"recentIssueJson\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"recentIssueJson\" is missing and does not have an android:defaultValue")
      }
      val __issueJson : String?
      if (bundle.containsKey("issueJson")) {
        __issueJson = bundle.getString("issueJson")
        if (__issueJson == null) {
          throw IllegalArgumentException("Argument \"issueJson\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"issueJson\" is missing and does not have an android:defaultValue")
      }
      return DeviceHelpNeedWifiFragmentArgs(__recentIssueJson, __issueJson)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DeviceHelpNeedWifiFragmentArgs {
      val __recentIssueJson : String?
      if (savedStateHandle.contains("recentIssueJson")) {
        __recentIssueJson = savedStateHandle["recentIssueJson"]
        if (__recentIssueJson == null) {
          throw IllegalArgumentException("Argument \"recentIssueJson\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"recentIssueJson\" is missing and does not have an android:defaultValue")
      }
      val __issueJson : String?
      if (savedStateHandle.contains("issueJson")) {
        __issueJson = savedStateHandle["issueJson"]
        if (__issueJson == null) {
          throw IllegalArgumentException("Argument \"issueJson\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"issueJson\" is missing and does not have an android:defaultValue")
      }
      return DeviceHelpNeedWifiFragmentArgs(__recentIssueJson, __issueJson)
    }
  }
}
