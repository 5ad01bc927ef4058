/*
 * Provides the navigation actions this screen can take by handing each one to the graph-wide
 * InspectorOrangeNavigationDirections. The private constructor means callers reach these actions
 * only through the companion.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common

import androidx.navigation.NavDirections
import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections
import com.valsaro.pr.mytmobile.inspectororange.model.ErrorBody
import com.valsaro.pr.mytmobile.inspectororange.ui.barcodescanner.BarcodeScannerFragment

class ActivationConfirmationFragmentDirections private constructor() {
  companion object {
    fun actionScan(
      barcodeType: BarcodeScannerFragment.BarcodeType
    ): NavDirections = InspectorOrangeNavigationDirections.actionScan(barcodeType)

    /**
     * The defaults let callers pass just the error, the destination and the pop flag.
     */
    fun actionShowError(
      errorData: ErrorBody?,
      destination: Int,
      popDestination: Boolean,
      statusCode: String = "",
      pageName: String = "",
      isWifiError: Boolean = false
    ): NavDirections = InspectorOrangeNavigationDirections.actionShowError(errorData,
        destination, popDestination, statusCode, pageName, isWifiError)
  }
}
