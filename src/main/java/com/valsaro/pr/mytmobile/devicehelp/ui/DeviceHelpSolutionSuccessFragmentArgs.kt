/*
 * Carries one required JSON string argument, solutionJson, into a navigation destination and
 * converts it to and from a Bundle or a SavedStateHandle under that same key. Both read paths need
 * the key to be present and non-null, and otherwise throw IllegalArgumentException. So a round
 * trip through toBundle and fromBundle gives back an equal instance.
 */
package com.valsaro.pr.mytmobile.devicehelp.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DeviceHelpSolutionSuccessFragmentArgs(
    val solutionJson: String
) : NavArgs {
    @Suppress("CyclomaticComplexMethod")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("solutionJson", this.solutionJson)
        return result
    }

    @Suppress("CyclomaticComplexMethod")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("solutionJson", this.solutionJson)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("CyclomaticComplexMethod")
        fun fromBundle(bundle: Bundle): DeviceHelpSolutionSuccessFragmentArgs {
            // Points the bundle at this class's class loader before any value is read from it.
            bundle.setClassLoader(DeviceHelpSolutionSuccessFragmentArgs::class.java.classLoader)
            val __solutionJson : String?
            if (bundle.containsKey("solutionJson")) {
                __solutionJson = bundle.getString("solutionJson")
                // A key that is present but holds null is rejected apart from a missing key, so
                // each failure has its own message.
                if (__solutionJson == null) {
                    throw IllegalArgumentException("Argument \"solutionJson\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The argument has no default value, so when it is absent the read fails instead
                // of falling back to something.
                throw IllegalArgumentException("Required argument \"solutionJson\" is missing and does not have an android:defaultValue")
            }
            return DeviceHelpSolutionSuccessFragmentArgs(__solutionJson)
        }

        @JvmStatic
        @Suppress("CyclomaticComplexMethod")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            DeviceHelpSolutionSuccessFragmentArgs {
            // Unlike fromBundle, this path sets no class loader and reads the value straight from
            // the handle.
            val __solutionJson : String?
            if (savedStateHandle.contains("solutionJson")) {
                __solutionJson = savedStateHandle["solutionJson"]
                if (__solutionJson == null) {
                    throw IllegalArgumentException("Argument \"solutionJson\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"solutionJson\" is missing and does not have an android:defaultValue")
            }
            return DeviceHelpSolutionSuccessFragmentArgs(__solutionJson)
        }
    }
}
