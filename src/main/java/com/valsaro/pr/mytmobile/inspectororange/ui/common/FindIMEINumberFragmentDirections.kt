/*
 * Navigation actions for this screen that forward to the shared
 * InspectorOrangeNavigationDirections, so they reach the same destinations as that graph's
 * actions. The private constructor leaves only the companion functions for use.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common

import androidx.navigation.NavDirections
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.coredata.inspectororange.model.BarcodeType
import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections

class FindIMEINumberFragmentDirections private constructor() {
    companion object {
        fun actionScan(
            barcodeType: BarcodeType
        ): NavDirections = InspectorOrangeNavigationDirections.actionScan(barcodeType)

        /**
         * Every parameter has a default, so callers pass only what they know; all six are
         * forwarded in the same order.
         */
        fun actionShowCommonError(
            message: String = "",
            pageName: String = "",
            isWifiError: Boolean = false,
            errorData: ApiError? = null,
            statusCode: String = "",
            errorSource: String = ""
        ): NavDirections =
            InspectorOrangeNavigationDirections.actionShowCommonError(
                message,
                pageName,
                isWifiError,
                errorData,
                statusCode,
                errorSource
            )
    }
}
