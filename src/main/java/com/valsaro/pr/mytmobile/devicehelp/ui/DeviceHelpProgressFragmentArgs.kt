/*
 * Holds the progress screen's two optional string arguments and converts them to and from a Bundle
 * or a SavedStateHandle under the keys "issue" and "issueId". Both writers store both keys,
 * including null values. Both readers treat a missing key as null, so an empty bundle gives args
 * with both fields null.
 */
package com.valsaro.pr.mytmobile.devicehelp.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class DeviceHelpProgressFragmentArgs(
  public val issue: String? = null,
  public val issueId: String? = null,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("issue", this.issue)
    result.putString("issueId", this.issueId)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["issue"] = this.issue
    result["issueId"] = this.issueId
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DeviceHelpProgressFragmentArgs {
      // The bundle gets this class's loader before any value is read from it.
      bundle.classLoader = DeviceHelpProgressFragmentArgs::class.java.classLoader
      val __issue : String?
      if (bundle.containsKey("issue")) {
        // A key that is present but was stored as null also gives null here.
        __issue = bundle.getString("issue")
      } else {
        __issue = null
      }
      val __issueId : String?
      if (bundle.containsKey("issueId")) {
        __issueId = bundle.getString("issueId")
      } else {
        __issueId = null
      }
      return DeviceHelpProgressFragmentArgs(__issue, __issueId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DeviceHelpProgressFragmentArgs {
      val __issue : String?
      if (savedStateHandle.contains("issue")) {
        // The stored value is returned as String? without a type check.
        __issue = savedStateHandle["issue"]
      } else {
        __issue = null
      }
      val __issueId : String?
      if (savedStateHandle.contains("issueId")) {
        __issueId = savedStateHandle["issueId"]
      } else {
        __issueId = null
      }
      return DeviceHelpProgressFragmentArgs(__issue, __issueId)
    }
  }
}
