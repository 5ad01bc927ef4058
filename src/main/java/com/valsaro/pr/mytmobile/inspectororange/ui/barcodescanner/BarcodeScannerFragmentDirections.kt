/*
 * Builds navigation actions from the barcode scanner screen by passing each call straight to
 * InspectorOrangeNavigationDirections with the same arguments. The defaults on
 * actionShowCommonError let callers supply only the error fields they have, such as a message
 * alone.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.barcodescanner

import androidx.navigation.NavDirections

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.coredata.inspectororange.model.BarcodeType
import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections

class BarcodeScannerFragmentDirections {
  companion object {
    fun actionScan(barcodeType: BarcodeType): NavDirections = InspectorOrangeNavigationDirections.actionScan(barcodeType)

    fun actionShowCommonError(
      message: String = "",
      pageName: String = "",
      isWifiError: Boolean = false,
      errorData: ApiError? = null,
      statusCode: String = "",
      errorSource: String = ""
    ): NavDirections = InspectorOrangeNavigationDirections.actionShowCommonError(message, pageName, isWifiError,
        errorData, statusCode, errorSource)
  }
}
