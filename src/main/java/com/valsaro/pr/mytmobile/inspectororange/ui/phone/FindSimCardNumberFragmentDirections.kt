/*
 * Passes this fragment's navigation actions on to the shared InspectorOrangeNavigationDirections,
 * so they lead to the global destinations. The private constructor leaves only the companion
 * functions callable.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.navigation.NavDirections
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.coredata.inspectororange.model.BarcodeType
import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections

class FindSimCardNumberFragmentDirections private constructor() {
  companion object {
    /**
     * The defaults let callers pass only the fields they have. All six arguments are forwarded in
     * the same order.
     */
    public fun actionShowCommonError(
      message: String = "",
      pageName: String = "",
      isWifiError: Boolean = false,
      errorData: ApiError? = null,
      statusCode: String = "",
      errorSource: String = "",
    ): NavDirections =
        InspectorOrangeNavigationDirections.actionShowCommonError(
            message,
            pageName,
            isWifiError,
            errorData,
            statusCode,
            errorSource)

    public fun actionScan(barcodeType: BarcodeType): NavDirections = InspectorOrangeNavigationDirections.actionScan(barcodeType)
  }
}
