/*
 * Builds this screen's navigation targets as NavDirections. The Wi-Fi check action is local to
 * this screen, while the scan and common-error actions delegate to the flow's shared navigation
 * directions.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.coredata.inspectororange.model.BarcodeType
import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections
import com.valsaro.pr.mytmobile.R

class HavePhysicalSIMFragmentDirections {
    companion object {
        /**
         * Uses the same action id that the fragment's primary button navigates to directly, and it
         * carries no arguments.
         */
        fun actionCheckWiFi(): NavDirections =
            ActionOnlyNavDirections(R.id.actionCheckWiFi)

        fun actionScan(barcodeType: BarcodeType): NavDirections =
            InspectorOrangeNavigationDirections.actionScan(barcodeType)

        /**
         * Each parameter defaults to an empty string, false or null, so callers pass only what
         * they know. All values are forwarded unchanged and in the same order.
         */
        fun actionShowCommonError(
            message: String = "",
            pageName: String = "",
            isWifiError: Boolean =
                false,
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
