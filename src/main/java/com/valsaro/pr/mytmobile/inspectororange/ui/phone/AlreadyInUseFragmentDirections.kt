/*
 * Gives callers the navigation actions for this screen by passing every argument through to the
 * shared InspectorOrangeNavigationDirections. This class adds no logic, so the destinations and
 * their argument handling come from the shared graph.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.coredata.inspectororange.model.BarcodeType
import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections

@StabilityInferred(parameters = 1)
class AlreadyInUseFragmentDirections {

    companion object {

        fun actionScan(barcodeType: BarcodeType): NavDirections =
            InspectorOrangeNavigationDirections.actionScan(barcodeType)

        /**
         * The defaults mean empty strings, no Wi-Fi error and no error data. They are passed on by
         * position, so the order of the parameters must match the target.
         */
        fun actionShowCommonError(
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
                errorSource
            )

    }

}
