/*
 * Gives the eSIM info screen its navigation actions by forwarding to the shared inspector orange
 * graph, so the scan and common error destinations are reused rather than declared here.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.navigation.NavDirections

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.coredata.inspectororange.model.BarcodeType
import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections

/**
 * The private constructor means only the companion functions are used.
 */
class LearnAboutESimFragmentDirections private constructor() {

    companion object {

        fun actionScan(barcodeType: BarcodeType): NavDirections {
            return InspectorOrangeNavigationDirections.actionScan(barcodeType)
        }

        /**
         * Every argument has a default, so a caller can pass, for example, just a message.
         */
        fun actionShowCommonError(
            message: String = "",
            pageName: String = "",
            isWifiError: Boolean = false,
            errorData: ApiError? = null,
            statusCode: String = "",
            errorSource: String = ""
        ): NavDirections {
            return InspectorOrangeNavigationDirections.actionShowCommonError(
                message,
                pageName,
                isWifiError,
                errorData,
                statusCode,
                errorSource
            )
        }
    }
}
