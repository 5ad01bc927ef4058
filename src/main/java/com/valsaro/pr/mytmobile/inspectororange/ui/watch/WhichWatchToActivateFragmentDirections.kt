/*
 * Builds the navigation actions a watch-activation screen can trigger, each as NavDirections for a
 * NavController to follow. The error and scan actions are passed on to the shared
 * InspectorOrangeNavigationDirections, while the three screen-specific actions wrap only an action
 * id. The private constructor leaves the companion functions as the only way in.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.watch

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.coredata.inspectororange.model.BarcodeType
import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections
import com.valsaro.pr.mytmobile.R

@StabilityInferred(parameters = 1)
class WhichWatchToActivateFragmentDirections private constructor() {
    companion object {
        /**
         * Every parameter has a default, so callers may pass only what they know; values are
         * forwarded unchanged in the same order.
         */
        fun actionShowCommonError(
            message: String = "",
            pageName: String = "",
            isWifiError: Boolean = false,
            errorData: ApiError? = null,
            statusCode: String = "",
            errorSource: String = ""
        ): NavDirections = InspectorOrangeNavigationDirections.actionShowCommonError(
            message, pageName, isWifiError, errorData, statusCode, errorSource
        )

        public fun actionScan(
            barcodeType: BarcodeType
        ): NavDirections = InspectorOrangeNavigationDirections.actionScan(
            barcodeType
        )

        /**
         * ActionOnlyNavDirections holds only the id, so the destination receives no arguments.
         */
        public fun actionEnterDeviceEID(): NavDirections = ActionOnlyNavDirections(
            R.id.actionEnterDeviceEID
        )

        public fun actionEnterDeviceIMEI(): NavDirections = ActionOnlyNavDirections(
            R.id.actionEnterDeviceIMEI
        )

        public fun actionWatchActivationConfirmation(): NavDirections =
            ActionOnlyNavDirections(R.id.actionWatchActivationConfirmation)
    }
}
