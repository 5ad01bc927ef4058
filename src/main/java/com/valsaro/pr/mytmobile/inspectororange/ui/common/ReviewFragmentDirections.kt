/*
 * Builds the NavDirections objects used to navigate away from the review screen. The scan and
 * error actions pass their arguments unchanged to the shared InspectorOrangeNavigationDirections
 * factory. The activation-confirmation and profile-download actions carry no arguments and wrap a
 * resource action id in ActionOnlyNavDirections. The private constructor leaves the companion
 * object as the only way in.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.inspectororange.model.ErrorBody
import com.valsaro.pr.mytmobile.inspectororange.ui.barcodescanner.BarcodeScannerFragment

class ReviewFragmentDirections private constructor() {
    companion object {
        fun actionScan(barcodeType: BarcodeScannerFragment.BarcodeType): NavDirections =
            InspectorOrangeNavigationDirections.actionScan(barcodeType)

        /**
         * Only errorData, destination and popDestination must be given; errorData may be null, and
         * the status code, page name and Wi-Fi flag fall back to empty strings and false.
         */
        fun actionShowError(
            errorData: ErrorBody?,
            destination: Int,
            popDestination: Boolean,
            statusCode: String = "",
            pageName: String = "",
            isWifiError: Boolean = false
        ): NavDirections = InspectorOrangeNavigationDirections
            .actionShowError(errorData,
                destination,
                popDestination,
                statusCode,
                pageName,
                isWifiError)

        fun actionActivationConfirmation(): NavDirections =
            ActionOnlyNavDirections(R.id.actionActivationConfirmation)

        fun actionDownloadProfileForDeviceInHands(): NavDirections =
            ActionOnlyNavDirections(R.id.actionDownloadProfileForDeviceInHands)

        fun actionDownloadProfileForOtherDevice(): NavDirections =
            ActionOnlyNavDirections(R.id.actionDownloadProfileForOtherDevice)
    }
}
