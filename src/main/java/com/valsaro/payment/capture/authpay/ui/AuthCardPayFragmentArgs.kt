/*
 * Carries the payment capture flow's config between this args object and Android's two state
 * containers, Bundle and SavedStateHandle, always under the key "config". toBundle and
 * toSavedStateHandle write the value, and fromBundle and fromSavedStateHandle read it back, so
 * writers and readers must use the same key. Each path checks at runtime whether
 * PaymentCaptureConfig is Parcelable or Serializable and throws UnsupportedOperationException if
 * it is neither. The readers throw IllegalArgumentException when the key is absent or holds null.
 */
package com.valsaro.payment.capture.authpay.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.valsaro.payment.capture.io.PaymentCaptureConfig
import java.io.Serializable

/**
 * Navigation arguments carrying the [config] of the payment capture flow.
 */
data class AuthCardPayFragmentArgs(
    val config: PaymentCaptureConfig
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a config type implementing both is always
        // stored as a Parcelable.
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

    fun toSavedStateHandle(): SavedStateHandle {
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

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthCardPayFragmentArgs {
            // Setting this class's loader before any read lets the bundle rebuild a custom
            // Parcelable config from its parcelled form.
            bundle.classLoader = AuthCardPayFragmentArgs::class.java.classLoader
            val __config : PaymentCaptureConfig?
            if (bundle.containsKey("config")) {
                if (Parcelable::class.java.isAssignableFrom(PaymentCaptureConfig::class.java) ||
                    Serializable::class.java.isAssignableFrom(PaymentCaptureConfig::class.java)) {
                    // The cast is to the nullable type, so a stored null passes through to the
                    // null check below; a value of any other type would fail here with
                    // ClassCastException.
                    __config = bundle.get("config") as PaymentCaptureConfig?
                } else {
                    throw UnsupportedOperationException(PaymentCaptureConfig::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected like a missing key, so the
                // constructor only ever receives a non-null config.
                if (__config == null) {
                    throw IllegalArgumentException("Argument \"config\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"config\" is missing and does not have an android:defaultValue")
            }
            return AuthCardPayFragmentArgs(__config)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AuthCardPayFragmentArgs {
            val __config : PaymentCaptureConfig?
            if (savedStateHandle.contains("config")) {
                if (Parcelable::class.java.isAssignableFrom(PaymentCaptureConfig::class.java) ||
                    Serializable::class.java.isAssignableFrom(PaymentCaptureConfig::class.java)) {
                    // The value comes back as it was stored by toSavedStateHandle, with no Bundle
                    // class loader step.
                    __config = savedStateHandle.get<PaymentCaptureConfig?>("config")
                } else {
                    throw UnsupportedOperationException(PaymentCaptureConfig::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__config == null) {
                    throw IllegalArgumentException("Argument \"config\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"config\" is missing and does not have an android:defaultValue")
            }
            return AuthCardPayFragmentArgs(__config)
        }
    }
}
