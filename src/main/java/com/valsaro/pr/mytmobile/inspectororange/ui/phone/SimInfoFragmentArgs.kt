/*
 * Holds the single required batteryType argument for SimInfoFragment and converts it to and from a
 * Bundle or a SavedStateHandle under the key "batteryType". In each direction the code checks
 * whether BatteryType is Parcelable or Serializable, stores or reads it that way, and throws
 * UnsupportedOperationException if it is neither. Both readers throw IllegalArgumentException when
 * the key is absent or holds null, so a successful read always gives a non-null type.
 * SimInfoFragment gets its instance through the navArgs delegate.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.valsaro.coredata.inspectororange.model.BatteryType
import java.io.Serializable

data class SimInfoFragmentArgs(
    val batteryType: BatteryType
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as
        // Parcelable. An enum BatteryType takes the Serializable branch, because Java enums are
        // Serializable.
        if (Parcelable::class.java.isAssignableFrom(BatteryType::class.java)) {
            result.putParcelable("batteryType", this.batteryType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BatteryType::class.java)) {
            result.putSerializable("batteryType", this.batteryType as Serializable)
        } else {
            throw UnsupportedOperationException(BatteryType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(BatteryType::class.java)) {
            // Uses the same branch order as toBundle, so a value written here reads back through
            // fromSavedStateHandle.
            result.set("batteryType", this.batteryType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BatteryType::class.java)) {
            result.set("batteryType", this.batteryType as Serializable)
        } else {
            throw UnsupportedOperationException(BatteryType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SimInfoFragmentArgs {
            // The bundle uses this class's loader, so a Parcelable BatteryType can be unparcelled
            // when it is read.
            bundle.classLoader = SimInfoFragmentArgs::class.java.classLoader
            val __batteryType : BatteryType?
            if (bundle.containsKey("batteryType")) {
                if (Parcelable::class.java.isAssignableFrom(BatteryType::class.java) ||
                        Serializable::class.java.isAssignableFrom(BatteryType::class.java)) {
                    // The cast is to a nullable type, so a stored null gets through here and is
                    // rejected by the check below, while a value of another type throws
                    // ClassCastException.
                    __batteryType = bundle.get("batteryType") as BatteryType?
                } else {
                    throw UnsupportedOperationException(BatteryType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__batteryType == null) {
                    throw IllegalArgumentException("Argument \"batteryType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"batteryType\" is missing and does not have an android:defaultValue")
            }
            // After the null check the local is smart-cast to non-null BatteryType.
            return SimInfoFragmentArgs(__batteryType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SimInfoFragmentArgs {
            val __batteryType : BatteryType?
            if (savedStateHandle.contains("batteryType")) {
                if (Parcelable::class.java.isAssignableFrom(BatteryType::class.java) ||
                        Serializable::class.java.isAssignableFrom(BatteryType::class.java)) {
                    // Unlike fromBundle, this path sets no class loader and reads the value
                    // straight from the handle.
                    __batteryType = savedStateHandle.get<BatteryType?>("batteryType")
                } else {
                    throw UnsupportedOperationException(BatteryType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__batteryType == null) {
                    throw IllegalArgumentException("Argument \"batteryType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"batteryType\" is missing and does not have an android:defaultValue")
            }
            // The error messages differ slightly from fromBundle: the null message here has no
            // trailing period.
            return SimInfoFragmentArgs(__batteryType)
        }
    }
}
