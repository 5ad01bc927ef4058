/*
 * Carries the two arguments of the device help success screen, a string array of applied fixes and
 * a JSON string, and converts them to and from a Bundle and a SavedStateHandle. toBundle and
 * toSavedStateHandle write each value under the keys "fixesApplied" and "issueFixSuccessJson", and
 * fromBundle and fromSavedStateHandle read those same keys back. A key renamed in one writer must
 * therefore be renamed in the matching reader. Both readers reject bad input instead of falling
 * back: an absent key or a null value throws IllegalArgumentException, and fixesApplied is checked
 * before issueFixSuccessJson.
 */
package com.valsaro.pr.mytmobile.devicehelp.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DeviceHelpSuccessFragmentArgs(
  val fixesApplied: Array<String>,
  val issueFixSuccessJson: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putStringArray("fixesApplied", this.fixesApplied)
    result.putString("issueFixSuccessJson", this.issueFixSuccessJson)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("fixesApplied", this.fixesApplied)
    result.set("issueFixSuccessJson", this.issueFixSuccessJson)
    return result
  }

  public companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DeviceHelpSuccessFragmentArgs {
      // Sets this class's loader on the bundle before any value is read, so classes stored in the
      // bundle resolve against it.
      bundle.setClassLoader(DeviceHelpSuccessFragmentArgs::class.java.getClassLoader())
      // Both arguments are required: containsKey separates a missing key from a key that is
      // present but holds null, and each case gets its own error message.
      val __fixesApplied : Array<String>?
      if (bundle.containsKey("fixesApplied")) {
        __fixesApplied = bundle.getStringArray("fixesApplied")
        if (__fixesApplied == null) {
          throw IllegalArgumentException("Argument \"fixesApplied\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"fixesApplied\" is missing and does not have an android:defaultValue")
      }
      val __issueFixSuccessJson : String?
      if (bundle.containsKey("issueFixSuccessJson")) {
        __issueFixSuccessJson = bundle.getString("issueFixSuccessJson")
        if (__issueFixSuccessJson == null) {
          throw IllegalArgumentException("Argument \"issueFixSuccessJson\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"issueFixSuccessJson\" is missing and does not have an android:defaultValue")
      }
      return DeviceHelpSuccessFragmentArgs(__fixesApplied, __issueFixSuccessJson)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DeviceHelpSuccessFragmentArgs {
      val __fixesApplied : Array<String>?
      if (savedStateHandle.contains("fixesApplied")) {
        // The value is read with the type taken from the declared variable; a stored null passes
        // the contains check but is then rejected just below.
        __fixesApplied = savedStateHandle["fixesApplied"]
        if (__fixesApplied == null) {
          throw IllegalArgumentException("Argument \"fixesApplied\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"fixesApplied\" is missing and does not have an android:defaultValue")
      }
      val __issueFixSuccessJson : String?
      if (savedStateHandle.contains("issueFixSuccessJson")) {
        __issueFixSuccessJson = savedStateHandle["issueFixSuccessJson"]
        if (__issueFixSuccessJson == null) {
          throw IllegalArgumentException("Argument \"issueFixSuccessJson\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"issueFixSuccessJson\" is missing and does not have an android:defaultValue")
      }
      return DeviceHelpSuccessFragmentArgs(__fixesApplied, __issueFixSuccessJson)
    }
  }
}
