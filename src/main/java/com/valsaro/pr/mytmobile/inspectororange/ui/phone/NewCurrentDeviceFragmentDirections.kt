/*
 * Builds the navigation directions that leave the current-device screen. Scan and common-error
 * routes delegate to the shared InspectorOrangeNavigationDirections, while the IMEI-entry,
 * SIM-choice and hang-tight routes are argument-free actions keyed by a resource id.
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
class NewCurrentDeviceFragmentDirections {
    companion object {
        fun actionScan(barcodeType: BarcodeType): NavDirections =
            InspectorOrangeNavigationDirections.actionScan(barcodeType)

        /**
         * ActionOnlyNavDirections carries only the action id, so the destination receives an empty
         * argument bundle.
         */
        fun actionEnterDeviceIMEI(): NavDirections =
            ActionOnlyNavDirections(R.id.actionEnterDeviceIMEI)

        fun actionWhichSim(): NavDirections =
            ActionOnlyNavDirections(R.id.actionWhichSim)

        fun actionHangTight(): NavDirections =
            ActionOnlyNavDirections(R.id.actionHangTight)

        /**
         * Every parameter has a default, so callers pass only what they know. The four String
         * values are forwarded by position, so a swapped order would still compile but put text in
         * the wrong argument.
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
                errorSource,
            )
    }
}
