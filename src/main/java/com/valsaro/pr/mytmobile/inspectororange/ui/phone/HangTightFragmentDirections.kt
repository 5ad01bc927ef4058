/*
 * Builds navigation actions for the hang-tight screen by forwarding to the shared
 * InspectorOrangeNavigationDirections. The scan and common-error destinations are therefore the
 * same as those used elsewhere in the flow.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.navigation.NavDirections
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.coredata.inspectororange.model.BarcodeType
import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections

/**
 * The private constructor means only the companion functions are used, and no instance can be
 * created.
 */
class HangTightFragmentDirections private constructor() {
    companion object {
        fun actionScan(barcodeType: BarcodeType): NavDirections =
            InspectorOrangeNavigationDirections.actionScan(
                barcodeType = barcodeType
            )

        /**
         * Every argument has a default (empty strings, false, null), so callers pass only the
         * details they have.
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
                message = message,
                pageName = pageName,
                isWifiError = isWifiError,
                errorData = errorData,
                statusCode = statusCode,
                errorSource = errorSource
            )
    }
}
