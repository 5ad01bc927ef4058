/*
 * Builds navigation actions for the device activation selection screen. The Wi-Fi check and SIM
 * insertion actions carry no arguments, while the scan and error actions pass their arguments on
 * to the graph-wide InspectorOrangeNavigationDirections.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.inspectororange.model.ErrorBody
import com.valsaro.pr.mytmobile.inspectororange.ui.barcodescanner.BarcodeScannerFragment

/**
 * The private constructor means these actions can only be reached through the companion object.
 */
class DeviceActivationSelectionFragmentDirections private constructor() {
  companion object {
    fun actionCheckWiFi(): NavDirections = ActionOnlyNavDirections(R.id.actionCheckWiFi)

    fun actionInsertSIM(): NavDirections = ActionOnlyNavDirections(R.id.actionInsertSIM)

    /**
     * @see [InspectorOrangeNavigationDirections.actionScan]
     */
    fun actionScan(barcodeType: BarcodeScannerFragment.BarcodeType): NavDirections =
        InspectorOrangeNavigationDirections.actionScan(barcodeType)

    /**
     * @see [InspectorOrangeNavigationDirections.actionShowError]
     */
    fun actionShowError(
        errorData: ErrorBody?,
        destination: Int,
        popDestination: Boolean,
        statusCode: String = "",
        pageName: String = "",
        isWifiError: Boolean = false
    ): NavDirections = InspectorOrangeNavigationDirections.actionShowError(errorData, destination, popDestination,
            statusCode, pageName, isWifiError)
  }
}
