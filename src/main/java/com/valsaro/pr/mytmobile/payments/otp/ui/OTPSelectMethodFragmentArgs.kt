/*
 * Holds the one boolean navigation argument "autoOpenSelected" for the OTP method selection screen
 * and converts it to and from a Bundle or a SavedStateHandle under that same key. When the key is
 * missing, both read paths give false, which matches the constructor default.
 */
package com.valsaro.pr.mytmobile.payments.otp.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class OTPSelectMethodFragmentArgs(
  val autoOpenSelected: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("autoOpenSelected", this.autoOpenSelected)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("autoOpenSelected", this.autoOpenSelected)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OTPSelectMethodFragmentArgs {
      // The class loader is set before reading so that the bundle can unmarshal its contents.
      bundle.classLoader = OTPSelectMethodFragmentArgs::class.java.classLoader
      val __autoOpenSelected : Boolean
      // A missing key yields false, so fromBundle(Bundle()) equals OTPSelectMethodFragmentArgs().
      if (bundle.containsKey("autoOpenSelected")) {
        __autoOpenSelected = bundle.getBoolean("autoOpenSelected")
      } else {
        __autoOpenSelected = false
      }
      return OTPSelectMethodFragmentArgs(__autoOpenSelected)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OTPSelectMethodFragmentArgs {
      val __autoOpenSelected : Boolean?
      if (savedStateHandle.contains("autoOpenSelected")) {
        __autoOpenSelected = savedStateHandle["autoOpenSelected"]
        // If the key is present but holds null, this throws instead of falling back to false. That
        // differs from the missing-key case.
        if (__autoOpenSelected == null) {
          throw IllegalArgumentException("Argument \"autoOpenSelected\" of type boolean does not support null values")
        }
      } else {
        __autoOpenSelected = false
      }
      return OTPSelectMethodFragmentArgs(__autoOpenSelected)
    }
  }
}
