/*
 * Supplies the navigation actions for the watch activation confirmation screen by forwarding to
 * the shared InspectorOrangeNavigationDirections, so this screen reuses the global error and scan
 * actions.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.watch

import androidx.navigation.NavDirections
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.coredata.inspectororange.model.BarcodeType
import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
class WatchActivationConfirmationFragmentDirections private constructor() {
  companion object {
    /**
     * The defaults let callers pass only the fields they know, and every argument is forwarded
     * unchanged in the same order.
     */
    fun actionShowCommonError(
      message: String = "",
      pageName: String = "",
      isWifiError: Boolean = false,
      errorData: ApiError? = null,
      statusCode: String = "",
      errorSource: String = "",
    ): NavDirections = InspectorOrangeNavigationDirections.actionShowCommonError(
      message,
      pageName,
      isWifiError,
      errorData,
      statusCode,
      errorSource
    )

    fun actionScan(
      barcodeType: BarcodeType,
    ): NavDirections = InspectorOrangeNavigationDirections.actionScan(
      barcodeType
    )

  }
}
