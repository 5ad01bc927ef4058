/*
 * Builds the NavDirections for this screen's navigation actions. The battery-type action is a
 * private data class that writes its single argument into a Bundle under "batteryType". The
 * companion exposes factories for that action and for an argument-free action. It also has two
 * factories that forward to InspectorOrangeNavigationDirections.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.inspectororange.model.BatteryType
import com.valsaro.pr.mytmobile.inspectororange.model.ErrorBody
import com.valsaro.pr.mytmobile.inspectororange.ui.barcodescanner.BarcodeScannerFragment
import java.io.Serializable

/**
 * With a private constructor, the companion factories are the only way to use this class.
 */
class InsertSIMFragmentDirections private constructor() {
    /**
     * Because this is a data class, two instances holding the same battery type compare equal.
     */
    private data class ActionInsertSimInfoFragment(val batteryType: BatteryType) : NavDirections {
        override fun getActionId(): Int = R.id.actionInsertSimInfoFragment

        @Suppress("UNCHECKED_CAST")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // The check runs on BatteryType's class, not on the value. A Parcelable type goes in
            // with putParcelable. Otherwise a Serializable type, which includes any enum, goes in
            // with putSerializable.
            if (Parcelable::class.java.isAssignableFrom(BatteryType::class.java)) {
                @Suppress("UNCHECKED_CAST")
                result.putParcelable("batteryType", batteryType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BatteryType::class.java)) {
                @Suppress("UNCHECKED_CAST")
                result.putSerializable(
                    "batteryType",
                    batteryType as Serializable
                )
            } else {
                // This is thrown when the arguments are built, which happens when navigate reads
                // them, if BatteryType is neither Parcelable nor Serializable.
                throw UnsupportedOperationException(
                    BatteryType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }
    }

    companion object {
        fun actionInsertSimInfoFragment(batteryType: BatteryType): NavDirections =
            ActionInsertSimInfoFragment(
                batteryType
            )

        fun actionEnterDeviceSIM(): NavDirections =
            ActionOnlyNavDirections(R.id.actionEnterDeviceSIM)

        fun actionScan(barcodeType: BarcodeScannerFragment.BarcodeType): NavDirections =
            InspectorOrangeNavigationDirections.actionScan(
                barcodeType
            )

        /**
         * The default values are passed unchanged to the shared error action.
         */
        fun actionShowError(
            errorData: ErrorBody?,
            destination: Int,
            popDestination: Boolean,
            statusCode: String = "",
            pageName: String = "",
            isWifiError: Boolean = false
        ): NavDirections = InspectorOrangeNavigationDirections.actionShowError(
            errorData, destination, popDestination, statusCode, pageName, isWifiError
        )
    }
}
