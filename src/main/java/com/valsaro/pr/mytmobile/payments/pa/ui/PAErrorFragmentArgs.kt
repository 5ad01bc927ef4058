/*
 * Holds the error screen's single navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "shouldFinish". Both readers fall back to false when the key is
 * absent.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PAErrorFragmentArgs(
    val shouldFinish: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle = Bundle().apply {
    putBoolean("shouldFinish", this@PAErrorFragmentArgs.shouldFinish)
  }

  fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
    set("shouldFinish", this@PAErrorFragmentArgs.shouldFinish)
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PAErrorFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.classLoader = PAErrorFragmentArgs::class.java.classLoader
      val __shouldFinish : Boolean
      // If the key is absent, the value falls back to false and no error is raised.
      if (bundle.containsKey("shouldFinish")) {
        __shouldFinish = bundle.getBoolean("shouldFinish")
      } else {
        __shouldFinish = false
      }
      return PAErrorFragmentArgs(__shouldFinish)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PAErrorFragmentArgs {
      val __shouldFinish : Boolean?
      if (savedStateHandle.contains("shouldFinish")) {
        __shouldFinish = savedStateHandle["shouldFinish"]
        // A key that is present but holds null is rejected, because the property is a non-null
        // Boolean.
        if (__shouldFinish == null) {
          throw IllegalArgumentException("Argument \"shouldFinish\" of type boolean does not support null values")
        }
      } else {
        __shouldFinish = false
      }
      return PAErrorFragmentArgs(__shouldFinish)
    }
  }
}
