/*
 * Holds the error screen's arguments: a required ShippingLabelPayload and an isContentLoaded flag
 * that defaults to false. The class converts them to and from a Bundle or a SavedStateHandle under
 * the keys "shippingLabelPayload" and "isContentLoaded". Writers choose how to store the payload
 * at runtime, checking Parcelable first and then Serializable, and throw
 * UnsupportedOperationException if the type is neither. Readers fall back to false for an absent
 * flag and reject a missing or null payload with IllegalArgumentException. Key names and type
 * checks must match between the write and read methods, because each reader looks up exactly the
 * keys the writers use.
 */
package com.valsaro.pr.mytmobile.tradein.ui.shippinglabel

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.valsaro.coredata.tradein.ShippingLabelPayload
import java.io.Serializable

/**
 * As a data class, equality and hashCode cover both the payload and the flag.
 */
data class ShippingLabelErrorFragmentArgs(
    val shippingLabelPayload: ShippingLabelPayload,
    val isContentLoaded: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isContentLoaded", this.isContentLoaded)
        // Parcelable is tested first, so a payload type that implements both interfaces is stored
        // as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ShippingLabelPayload::class.java)) {
            result.putParcelable("shippingLabelPayload", this.shippingLabelPayload as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShippingLabelPayload::class.java)) {
            result.putSerializable(
                    "shippingLabelPayload",
                    this.shippingLabelPayload as Serializable
            )
        } else {
            // This branch is reached only when the payload type is neither Parcelable nor
            // Serializable.
            throw UnsupportedOperationException(
                    ShippingLabelPayload::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isContentLoaded", this.isContentLoaded)
        if (Parcelable::class.java.isAssignableFrom(ShippingLabelPayload::class.java)) {
            result.set("shippingLabelPayload", this.shippingLabelPayload as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShippingLabelPayload::class.java)) {
            result.set("shippingLabelPayload", this.shippingLabelPayload as Serializable)
        } else {
            throw UnsupportedOperationException(
                    ShippingLabelPayload::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @Suppress("DEPRECATION")
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShippingLabelErrorFragmentArgs {
            // Points the Bundle at this class's loader so the payload's class can be found when
            // the Bundle is unparcelled.
            bundle.classLoader = ShippingLabelErrorFragmentArgs::class.java.classLoader
            val __isContentLoaded : Boolean
            // An absent key yields false, the same as the constructor default: a Bundle that holds
            // only the payload gives isContentLoaded = false.
            if (bundle.containsKey("isContentLoaded")) {
                __isContentLoaded = bundle.getBoolean("isContentLoaded")
            } else {
                __isContentLoaded = false
            }
            // The payload has no default, so a missing key fails here before any cast is tried.
            if (!bundle.containsKey("shippingLabelPayload")) {
                throw IllegalArgumentException("Required argument \"shippingLabelPayload\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(ShippingLabelPayload::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ShippingLabelPayload::class.java)) {
                throw UnsupportedOperationException(ShippingLabelPayload::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The cast is to a nullable type, so a stored null reaches the explicit check below
            // instead of failing in the cast. A value of an unrelated type would throw
            // ClassCastException.
            val __shippingLabelPayload =
                    bundle.get("shippingLabelPayload") as ShippingLabelPayload?
            if(__shippingLabelPayload == null) {
                throw IllegalArgumentException("Argument \"shippingLabelPayload\" is marked as non-null but was passed a null value.")
            }
            return ShippingLabelErrorFragmentArgs(__shippingLabelPayload, __isContentLoaded)
        }

        @Suppress("DEPRECATION")
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ShippingLabelErrorFragmentArgs {
            // This is nullable because a SavedStateHandle can hold an explicit null under the key,
            // whereas Bundle.getBoolean gives false.
            val __isContentLoaded : Boolean?
            if (savedStateHandle.contains("isContentLoaded")) {
                __isContentLoaded = savedStateHandle.get<Boolean?>("isContentLoaded")
                if (__isContentLoaded == null) {
                    throw IllegalArgumentException("Argument \"isContentLoaded\" of type boolean does not support null values")
                }
            } else {
                __isContentLoaded = false
            }
            // The payload has no default here either, so an absent key is rejected.
            if (!savedStateHandle.contains("shippingLabelPayload")) {
                throw IllegalArgumentException("Required argument \"shippingLabelPayload\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(ShippingLabelPayload::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ShippingLabelPayload::class.java)) {
                throw UnsupportedOperationException(ShippingLabelPayload::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            val __shippingLabelPayload =
                    savedStateHandle.get<ShippingLabelPayload?>("shippingLabelPayload")
            // The key's presence was checked above, so null here means a null was actually stored.
            if(__shippingLabelPayload == null) {
                throw IllegalArgumentException("Argument \"shippingLabelPayload\" is marked as non-null but was passed a null value")
            }
            return ShippingLabelErrorFragmentArgs(__shippingLabelPayload, __isContentLoaded)
        }
    }
}
