/*
 * Carries the single required shipping label payload for the confirmation screen and converts it
 * to and from a Bundle or a SavedStateHandle under the key "shippingLabelPayload". The writers
 * choose the Parcelable or Serializable form by checking at runtime which interface
 * ShippingLabelPayload implements, trying Parcelable first. The readers require the key to be
 * present and its value to be non-null, and throw IllegalArgumentException otherwise. All four
 * conversions throw UnsupportedOperationException if the type implements neither interface. The
 * fragment obtains it through navArgs, which calls fromBundle on the fragment's arguments.
 */
package com.valsaro.pr.mytmobile.tradein.ui.shippinglabel

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.valsaro.coredata.tradein.ShippingLabelPayload
import java.io.Serializable

/**
 * As a data class, two instances are equal when their payloads are equal.
 */
public data class ShippingLabelConfirmationFragmentArgs(
  public val shippingLabelPayload: ShippingLabelPayload,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The check is made on the declared class, not on the runtime instance, so every call takes
    // the same branch.
    if (Parcelable::class.java.isAssignableFrom(ShippingLabelPayload::class.java)) {
      result.putParcelable("shippingLabelPayload", this.shippingLabelPayload as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ShippingLabelPayload::class.java)) {
      result.putSerializable("shippingLabelPayload", this.shippingLabelPayload as Serializable)
    } else {
      throw UnsupportedOperationException(ShippingLabelPayload::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ShippingLabelPayload::class.java)) {
      result.set("shippingLabelPayload", this.shippingLabelPayload as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ShippingLabelPayload::class.java)) {
      result.set("shippingLabelPayload", this.shippingLabelPayload as Serializable)
    } else {
      throw UnsupportedOperationException(ShippingLabelPayload::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ShippingLabelConfirmationFragmentArgs {
      // The class loader is set so that a Parcelable payload can be rebuilt with the app's classes
      // when the bundle is unparceled.
      bundle.setClassLoader(ShippingLabelConfirmationFragmentArgs::class.java.classLoader)
      val __shippingLabelPayload : ShippingLabelPayload?
      if (bundle.containsKey("shippingLabelPayload")) {
        // Reading does not depend on which interface matched: bundle.get returns the stored object
        // either way, and it is cast back to ShippingLabelPayload.
        if (Parcelable::class.java.isAssignableFrom(ShippingLabelPayload::class.java) ||
            Serializable::class.java.isAssignableFrom(ShippingLabelPayload::class.java)) {
          __shippingLabelPayload = bundle.get("shippingLabelPayload") as ShippingLabelPayload?
        } else {
          throw UnsupportedOperationException(ShippingLabelPayload::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present with a null value is rejected just like a missing key, so the
        // non-null property always holds a value.
        if (__shippingLabelPayload == null) {
          throw IllegalArgumentException("Argument \"shippingLabelPayload\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"shippingLabelPayload\" is missing and does not have an android:defaultValue")
      }
      return ShippingLabelConfirmationFragmentArgs(__shippingLabelPayload)
    }

    /**
     * Mirrors fromBundle for a SavedStateHandle, without the class loader step, and throws the
     * same exceptions for a missing or null payload.
     */
    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ShippingLabelConfirmationFragmentArgs {
      val __shippingLabelPayload : ShippingLabelPayload?
      if (savedStateHandle.contains("shippingLabelPayload")) {
        if (Parcelable::class.java.isAssignableFrom(ShippingLabelPayload::class.java) ||
            Serializable::class.java.isAssignableFrom(ShippingLabelPayload::class.java)) {
          __shippingLabelPayload = savedStateHandle.get<ShippingLabelPayload?>("shippingLabelPayload")
        } else {
          throw UnsupportedOperationException(ShippingLabelPayload::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__shippingLabelPayload == null) {
          throw IllegalArgumentException("Argument \"shippingLabelPayload\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"shippingLabelPayload\" is missing and does not have an android:defaultValue")
      }
      return ShippingLabelConfirmationFragmentArgs(__shippingLabelPayload)
    }
  }
}
