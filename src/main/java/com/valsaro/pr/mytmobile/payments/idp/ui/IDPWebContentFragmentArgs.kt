/*
 * Holds the single boolean argument for IDPWebContentFragment and converts it to and from a Bundle
 * or a SavedStateHandle. Every conversion uses the key "closeIdpOnBackPressed", and false is the
 * default when that key is missing.
 */
package com.valsaro.pr.mytmobile.payments.idp.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class IDPWebContentFragmentArgs(
  public val closeIdpOnBackPressed: Boolean = false,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("closeIdpOnBackPressed", this.closeIdpOnBackPressed)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("closeIdpOnBackPressed", this.closeIdpOnBackPressed)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): IDPWebContentFragmentArgs {
      bundle.classLoader = IDPWebContentFragmentArgs::class.java.classLoader
      val __closeIdpOnBackPressed : Boolean
      // A bundle without the key gives false, not an error.
      if (bundle.containsKey("closeIdpOnBackPressed")) {
        __closeIdpOnBackPressed = bundle.getBoolean("closeIdpOnBackPressed")
      } else {
        __closeIdpOnBackPressed = false
      }
      return IDPWebContentFragmentArgs(__closeIdpOnBackPressed)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): IDPWebContentFragmentArgs {
      val __closeIdpOnBackPressed : Boolean?
      if (savedStateHandle.contains("closeIdpOnBackPressed")) {
        // The key can be present but mapped to null. In that case the code throws instead of
        // falling back to false, whereas a missing key still yields false.
        __closeIdpOnBackPressed = savedStateHandle["closeIdpOnBackPressed"]
        if (__closeIdpOnBackPressed == null) {
          throw IllegalArgumentException("Argument \"closeIdpOnBackPressed\" of type boolean does not support null values")
        }
      } else {
        __closeIdpOnBackPressed = false
      }
      return IDPWebContentFragmentArgs(__closeIdpOnBackPressed)
    }
  }
}
