/*
 * Carries one required BatteryType argument between navigation destinations by packing it into a
 * Bundle and rebuilding it from one. toBundle stores it under the "batteryType" key, and
 * fromBundle reads that key back and rejects a missing or null value.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valsaro.pr.mytmobile.inspectororange.model.BatteryType
import java.io.Serializable

data class InsertSimInfoFragmentArgs(
    val batteryType: BatteryType
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(BatteryType::class.java)) {
            result.putParcelable("batteryType", this.batteryType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BatteryType::class.java)) {
            result.putSerializable("batteryType", this.batteryType as Serializable)
        } else {
            // The check is on the class, not the value, so it throws for every instance.
            throw UnsupportedOperationException(BatteryType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InsertSimInfoFragmentArgs {
            // Setting this class loader lets the bundle unparcel BatteryType when the value is
            // read.
            bundle.setClassLoader(InsertSimInfoFragmentArgs::class.java.classLoader)
            val __batteryType : BatteryType?
            if (bundle.containsKey("batteryType")) {
                if (Parcelable::class.java.isAssignableFrom(BatteryType::class.java) ||
                        Serializable::class.java.isAssignableFrom(BatteryType::class.java)) {
                    // The cast throws ClassCastException if a non-BatteryType value was stored
                    // under this key.
                    __batteryType = bundle.get("batteryType") as BatteryType?
                } else {
                    throw UnsupportedOperationException(BatteryType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, just like a missing key.
                if (__batteryType == null) {
                    throw IllegalArgumentException("Argument \"batteryType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"batteryType\" is missing and does not have an android:defaultValue")
            }
            return InsertSimInfoFragmentArgs(__batteryType)
        }
    }
}
