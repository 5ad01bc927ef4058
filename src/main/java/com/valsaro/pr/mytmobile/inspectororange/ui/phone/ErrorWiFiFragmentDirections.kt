/*
 * Supplies navigation directions for the Wi-Fi error screen through companion functions, so
 * callers need no instance. Three return argument-less actions by ID, while scan and common-error
 * navigation delegate to InspectorOrangeNavigationDirections, which owns their argument handling.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.coredata.inspectororange.model.BarcodeType
import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections
import com.valsaro.pr.mytmobile.R

@StabilityInferred(parameters = 1)
class ErrorWiFiFragmentDirections {
    companion object {
        fun actionActivationSummary(): NavDirections =
            ActionOnlyNavDirections(R.id.actionActivationSummary)

        fun actionEnterDeviceEID(): NavDirections =
            ActionOnlyNavDirections(R.id.actionEnterDeviceEID)

        fun actionEnterDeviceSIM(): NavDirections =
            ActionOnlyNavDirections(R.id.actionEnterDeviceSIM)

        /**
         * The barcode type is forwarded unchanged to the shared scan action.
         */
        fun actionScan(barcodeType: BarcodeType): NavDirections =
            InspectorOrangeNavigationDirections.actionScan(barcodeType)

        /**
         * Every parameter has a default, so callers pass only what they know; empty strings and a
         * null error are forwarded as they are.
         */
        fun actionShowCommonError(
            message: String = "",
            pageName: String = "",
            isWifiError: Boolean = false,
            errorData: ApiError? = null,
            statusCode: String = "",
            errorSource: String = ""
        ): NavDirections = InspectorOrangeNavigationDirections.actionShowCommonError(
            message = message,
            pageName = pageName,
            isWifiError = isWifiError,
            errorData = errorData,
            statusCode = statusCode,
            errorSource = errorSource
        )
    }
}
