/*
 * Carries the single recentIssueJson string into the completed fragment. It converts that string
 * to and from a Bundle or a SavedStateHandle, always under the key "recentIssueJson". Both readers
 * apply the same rule: the key must be present and its value non-null, or they throw
 * IllegalArgumentException.
 */
package com.valsaro.pr.mytmobile.devicehelp.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DeviceHelpCompletedFragmentArgs(
    val recentIssueJson: String,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("recentIssueJson", this.recentIssueJson)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("recentIssueJson", this.recentIssueJson)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeviceHelpCompletedFragmentArgs {
            // The class loader is set before anything is read, so the bundle unpacks its contents
            // with this class's loader.
            bundle.classLoader = DeviceHelpCompletedFragmentArgs::class.java.classLoader
            val __recentIssueJson : String?
            if (bundle.containsKey("recentIssueJson")) {
                __recentIssueJson = bundle.getString("recentIssueJson")
                if (__recentIssueJson == null) {
                    throw IllegalArgumentException("Argument \"recentIssueJson\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"recentIssueJson\" is missing and does not have an android:defaultValue")
            }
            return DeviceHelpCompletedFragmentArgs(__recentIssueJson)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                DeviceHelpCompletedFragmentArgs {
            val __recentIssueJson : String?
            if (savedStateHandle.contains("recentIssueJson")) {
                // This mirrors the bundle path: presence is checked first, then null, so both
                // sources reject the same inputs.
                __recentIssueJson = savedStateHandle["recentIssueJson"]
                if (__recentIssueJson == null) {
                    throw IllegalArgumentException("Argument \"recentIssueJson\" is marked as non-null but was passed a null value")
                }
            } else {
                throw
                IllegalArgumentException("Required argument \"recentIssueJson\" is missing and does not have an android:defaultValue")
            }
            return DeviceHelpCompletedFragmentArgs(__recentIssueJson)
        }
    }
}
