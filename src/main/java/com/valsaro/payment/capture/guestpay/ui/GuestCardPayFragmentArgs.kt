/*
 * Holds the one required PaymentCaptureConfig navigation argument for the guest card pay screen
 * and moves it in and out of a Bundle or a SavedStateHandle under the key "config". The two
 * writers store the value as Parcelable when the config class implements it, otherwise as
 * Serializable, and throw if it is neither. The two companion readers read the value back the same
 * way. Both readers reject an absent key or a stored null with IllegalArgumentException, so a
 * constructed instance always has a non-null config.
 */
package com.valsaro.payment.capture.guestpay.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.valsaro.payment.capture.io.PaymentCaptureConfig
import java.io.Serializable

data class GuestCardPayFragmentArgs(
  val config: PaymentCaptureConfig,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the declared class, not on the runtime value, so every call takes the same
    // branch. When the class implements both interfaces, Parcelable wins.
    if (Parcelable::class.java.isAssignableFrom(PaymentCaptureConfig::class.java)) {
      result.putParcelable("config", this.config as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PaymentCaptureConfig::class.java)) {
      result.putSerializable("config", this.config as Serializable)
    } else {
      throw UnsupportedOperationException(PaymentCaptureConfig::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }


  /**
   * This mirrors toBundle so that args handed to a ViewModel use the same key and storage rule as
   * args in fragment arguments.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(PaymentCaptureConfig::class.java)) {
      result.set("config", this.config as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PaymentCaptureConfig::class.java)) {
      result.set("config", this.config as Serializable)
    } else {
      throw UnsupportedOperationException(PaymentCaptureConfig::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GuestCardPayFragmentArgs {
      // The Bundle needs the app's class loader before get, so that it can unparcel the custom
      // config class.
      bundle.classLoader = GuestCardPayFragmentArgs::class.java.classLoader
      val __config : PaymentCaptureConfig?
      if (bundle.containsKey("config")) {
        if (Parcelable::class.java.isAssignableFrom(PaymentCaptureConfig::class.java) || Serializable::class.java.isAssignableFrom(PaymentCaptureConfig::class.java)) {
          // A present key that maps to null gives null here, and the check below turns that into
          // an error.
          __config = bundle.get("config") as PaymentCaptureConfig?
        } else {
          throw UnsupportedOperationException(PaymentCaptureConfig::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__config == null) {
          throw IllegalArgumentException("Argument \"config\" is marked as non-null but was passed a null value.")
        }
      } else {
        // The argument has no default, so a missing key fails instead of falling back to a value.
        throw IllegalArgumentException("Required argument \"config\" is missing and does not have an android:defaultValue")
      }
      return GuestCardPayFragmentArgs(__config)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GuestCardPayFragmentArgs {
      val __config : PaymentCaptureConfig?
      if (savedStateHandle.contains("config")) {
        if (Parcelable::class.java.isAssignableFrom(PaymentCaptureConfig::class.java) || Serializable::class.java.isAssignableFrom(PaymentCaptureConfig::class.java)) {
          // The typed get casts whatever is stored under the key, and a stored null is rejected
          // below.
          __config = savedStateHandle.get<PaymentCaptureConfig?>("config")
        } else {
          throw UnsupportedOperationException(PaymentCaptureConfig::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__config == null) {
          throw IllegalArgumentException("Argument \"config\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"config\" is missing and does not have an android:defaultValue")
      }
      return GuestCardPayFragmentArgs(__config)
    }
  }
}
