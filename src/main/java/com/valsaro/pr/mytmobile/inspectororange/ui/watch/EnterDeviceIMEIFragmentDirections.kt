/*
 * Builds navigation directions for the IMEI entry screen. The EID entry route is a plain action
 * ID. The scan and error routes are passed on to InspectorOrangeNavigationDirections, so those
 * routes are defined only in the shared graph.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.watch

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.inspectororange.model.ErrorBody
import com.valsaro.pr.mytmobile.inspectororange.ui.barcodescanner.BarcodeScannerFragment

/**
 * The private constructor means callers use only the companion functions.
 */
class EnterDeviceIMEIFragmentDirections private constructor() {
    companion object {
        fun actionEnterEID(): NavDirections = ActionOnlyNavDirections(R.id.actionEnterEID)

        fun actionScan(barcodeType: BarcodeScannerFragment.BarcodeType): NavDirections = InspectorOrangeNavigationDirections.actionScan(barcodeType)

        /**
         * The defaults let callers leave out the status code, page name and Wi-Fi flag. All six
         * values are forwarded unchanged and in the same order.
         */
        fun actionShowError(
            errorData: ErrorBody?,
            destination: Int,
            popDestination: Boolean,
            statusCode: String = "",
            pageName: String = "",
            isWifiError: Boolean = false
        ): NavDirections = InspectorOrangeNavigationDirections.actionShowError(
            errorData, destination, popDestination, statusCode,
            pageName, isWifiError
        )
    }
}
