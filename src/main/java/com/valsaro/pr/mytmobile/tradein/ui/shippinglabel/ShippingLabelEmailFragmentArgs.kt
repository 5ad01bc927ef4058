/*
 * Packs one required ShippingLabelPayload navigation argument under the key "shippingLabelPayload"
 * and reads it back out. toBundle and toSavedStateHandle write the payload into a Bundle or a
 * SavedStateHandle, and the companion's fromBundle and fromSavedStateHandle rebuild the data class
 * from them. Both directions pick the storage form by checking at run time whether the payload
 * class is Parcelable or Serializable. Reading fails with an exception, never a default, when the
 * key is absent or holds null.
 */
package com.valsaro.pr.mytmobile.tradein.ui.shippinglabel

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.valsaro.coredata.tradein.ShippingLabelPayload
import java.io.Serializable

@StabilityInferred(parameters = 0)
data class ShippingLabelEmailFragmentArgs(
    val shippingLabelPayload: ShippingLabelPayload
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a payload type implementing both interfaces is stored as
        // a Parcelable; a type implementing neither makes the call throw instead of returning a
        // partial Bundle.
        if (Parcelable::class.java.isAssignableFrom(ShippingLabelPayload::class.java)) {
            // This key string must match the one fromBundle looks up, or reading back reports the
            // argument as missing.
            result.putParcelable("shippingLabelPayload", this.shippingLabelPayload as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShippingLabelPayload::class.java)) {
            result.putSerializable("shippingLabelPayload", this.shippingLabelPayload as Serializable)
        } else {
            throw UnsupportedOperationException(ShippingLabelPayload::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Uses the same key and branch order as toBundle, so fromSavedStateHandle can read the value
     * back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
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

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShippingLabelEmailFragmentArgs {
            // The class loader is set before get so that, when the Bundle unparcels, the payload
            // class can be resolved from this class's loader.
            bundle.classLoader = ShippingLabelEmailFragmentArgs::class.java.classLoader
            val __shippingLabelPayload : ShippingLabelPayload?
            if (bundle.containsKey("shippingLabelPayload")) {
                if (Parcelable::class.java.isAssignableFrom(ShippingLabelPayload::class.java) ||
                        Serializable::class.java.isAssignableFrom(ShippingLabelPayload::class.java)) {
                    // If the key holds an object of some other type, this cast throws
                    // ClassCastException rather than returning null.
                    __shippingLabelPayload = bundle.get("shippingLabelPayload") as ShippingLabelPayload?
                } else {
                    throw UnsupportedOperationException(ShippingLabelPayload::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__shippingLabelPayload == null) {
                    throw IllegalArgumentException("Argument \"shippingLabelPayload\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"shippingLabelPayload\" is missing and does not have an android:defaultValue")
            }
            // Both null and missing cases have thrown by here, so the nullable local is smart-cast
            // to the non-null constructor parameter.
            return ShippingLabelEmailFragmentArgs(__shippingLabelPayload)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ShippingLabelEmailFragmentArgs {
            // The checks mirror fromBundle, but there is no class-loader step, because the handle
            // is queried by key directly.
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
            return ShippingLabelEmailFragmentArgs(__shippingLabelPayload)
        }
    }
}
