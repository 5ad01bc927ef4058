/*
 * Supplies navigation targets for the eSIM confirmation screen by forwarding each call to
 * InspectorOrangeNavigationDirections, which returns the NavDirections for opening the barcode
 * scanner or the shared error screen.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.navigation.NavDirections
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.coredata.inspectororange.model.BarcodeType
import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections

class ESimConfirmationFragmentDirections private constructor() {
  companion object {
    fun actionScan(barcodeType: BarcodeType): NavDirections =
        InspectorOrangeNavigationDirections.actionScan(barcodeType)

    /**
     * Every argument has a default of an empty string, false or null, so callers pass only what
     * they know, and each value is forwarded by name unchanged.
     */
    fun actionShowCommonError(
      message: String = "",
      pageName: String = "",
      isWifiError: Boolean = false,
      errorData: ApiError? = null,
      statusCode: String = "",
      errorSource: String = "",
    ): NavDirections =
        InspectorOrangeNavigationDirections.actionShowCommonError(message = message,
            pageName = pageName, isWifiError = isWifiError, errorData = errorData,
            statusCode = statusCode, errorSource = errorSource)
  }
}
