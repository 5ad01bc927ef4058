/*
 * Holds the one required navigation argument, a PaymentCaptureConfig stored under the key
 * "config", and converts it to and from a Bundle or a SavedStateHandle. Each direction checks at
 * runtime whether PaymentCaptureConfig implements Parcelable or Serializable and stores or reads
 * it on that basis. Reading throws IllegalArgumentException when the key is missing or holds null.
 * Every method throws UnsupportedOperationException when the type implements neither interface.
 */
package com.valsaro.payment.capture.authpay.bank.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.valsaro.payment.capture.io.PaymentCaptureConfig
import java.io.Serializable

public data class BankPayFragmentArgs(
    val config: PaymentCaptureConfig
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The check is made on the class, not the instance, so the same branch is taken on every call;
    // Parcelable is tested first, so a type implementing both is stored as a Parcelable.
    if (Parcelable::class.java.isAssignableFrom(PaymentCaptureConfig::class.java)) {
      result.putParcelable("config", this.config as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PaymentCaptureConfig::class.java)) {
      result.putSerializable("config", this.config as Serializable)
    } else {
      throw UnsupportedOperationException(PaymentCaptureConfig::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same key and branch order as toBundle, so the two forms hold the same value.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(PaymentCaptureConfig::class.java)) {
      result.set("config", this.config as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PaymentCaptureConfig::class.java)) {
      result.set("config", this.config as Serializable)
    } else {
      throw UnsupportedOperationException(PaymentCaptureConfig::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): BankPayFragmentArgs {
      // Sets the class loader used when the stored Parcelable is unmarshalled.
      bundle.classLoader = BankPayFragmentArgs::class.java.classLoader
      val __config : PaymentCaptureConfig?
      if (bundle.containsKey("config")) {
        if (Parcelable::class.java.isAssignableFrom(PaymentCaptureConfig::class.java) ||
            Serializable::class.java.isAssignableFrom(PaymentCaptureConfig::class.java)) {
          // The untyped value is cast to a nullable config; a value of another type fails with
          // ClassCastException.
          __config = bundle.get("config") as PaymentCaptureConfig?
        } else {
          throw UnsupportedOperationException(PaymentCaptureConfig::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected like a missing one.
        if (__config == null) {
          throw IllegalArgumentException("Argument \"config\" is marked as non-null but was passed a null value.")
        }
      } else {
        // No default exists, so a missing key always fails.
        throw IllegalArgumentException("Required argument \"config\" is missing and does not have an android:defaultValue")
      }
      return BankPayFragmentArgs(__config)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BankPayFragmentArgs {
      val __config : PaymentCaptureConfig?
      if (savedStateHandle.contains("config")) {
        if (Parcelable::class.java.isAssignableFrom(PaymentCaptureConfig::class.java) ||
            Serializable::class.java.isAssignableFrom(PaymentCaptureConfig::class.java)) {
          // The stored type is taken from the declared variable type; unlike fromBundle, there is
          // no class loader step.
          __config = savedStateHandle.get("config")
        } else {
          throw UnsupportedOperationException(PaymentCaptureConfig::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__config == null) {
          throw IllegalArgumentException("Argument \"config\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"config\" is missing and does not have an android:defaultValue")
      }
      return BankPayFragmentArgs(__config)
    }
  }
}
