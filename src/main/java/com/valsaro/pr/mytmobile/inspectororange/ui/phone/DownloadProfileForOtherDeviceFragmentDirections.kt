/*
 * Builds NavDirections for the download-profile screen. The error and scan actions delegate to the
 * shared InspectorOrangeNavigationDirections and pass their arguments through unchanged.
 * actionShowMoreWays and actionWatchActivationConfirmation wrap bare action ids that take no
 * arguments. The private constructor leaves only the companion functions usable.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.coredata.inspectororange.model.BarcodeType
import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections
import com.valsaro.pr.mytmobile.R

@Suppress("UNUSED")
class DownloadProfileForOtherDeviceFragmentDirections private constructor() {
    companion object {
        /**
         * Every argument has a default: empty strings, false for isWifiError, and null for
         * errorData.
         */
        fun actionShowCommonError(
            message: String = "",
            pageName: String = "",
            isWifiError: Boolean = false,
            errorData: ApiError? = null,
            statusCode: String = "",
            errorSource: String = ""
        ): NavDirections = InspectorOrangeNavigationDirections.actionShowCommonError(message, pageName, isWifiError, errorData, statusCode, errorSource)

        fun actionScan(
            barcodeType: BarcodeType
        ): NavDirections = InspectorOrangeNavigationDirections.actionScan(barcodeType)

        fun actionShowMoreWays(): NavDirections =
            ActionOnlyNavDirections(R.id.actionShowMoreWays)

        fun actionWatchActivationConfirmation(): NavDirections =
            ActionOnlyNavDirections(R.id.actionWatchActivationConfirmation)
    }
}
