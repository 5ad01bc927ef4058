/*
 * Holds the navigation directions for the SIM-type screen: a local argument-free action to
 * actionNeedPhysicalSim, plus scan and common-error directions passed straight through to
 * InspectorOrangeNavigationDirections.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.coredata.inspectororange.model.BarcodeType
import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections
import com.valsaro.pr.mytmobile.R

class ActivatePhysicalSimCardFragmentDirections {
    companion object {
        /**
         * ActionOnlyNavDirections carries no arguments, so this matches navigating by the bare id,
         * as the fragment does.
         */
        fun actionNeedPhysicalSim(): NavDirections = ActionOnlyNavDirections(R.id.actionNeedPhysicalSim)

        fun actionScan(barcodeType: BarcodeType) =
            InspectorOrangeNavigationDirections.actionScan(barcodeType)

        /**
         * The defaults let callers pass only the fields they have. Every argument is forwarded in
         * the same order.
         */
        fun actionShowCommonError(
            message: String = "",
            pageName: String = "",
            isWifiError: Boolean = false,
            errorData: ApiError? = null,
            statusCode: String = "",
            errorSource: String = ""
        ) = InspectorOrangeNavigationDirections.actionShowCommonError(
            message, pageName, isWifiError, errorData, statusCode, errorSource
        )
    }
}
