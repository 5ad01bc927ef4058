/*
 * Lets this fragment navigate with its own directions class by forwarding to the shared navigation
 * graph's global actions. The private constructor blocks instances, so only the companion
 * functions are used.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.navigation.NavDirections
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.coredata.inspectororange.model.BarcodeType
import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections

class PSimConfirmationFragmentDirections private constructor() {
    companion object {
        /**
         * Every argument, defaults included, is passed through unchanged to the common error
         * action.
         */
        fun actionShowCommonError(message : String = "", pageName : String = "", isWifiError : Boolean = false, errorData : ApiError? = null, statusCode : String = "" , errorSource : String = ""): NavDirections = InspectorOrangeNavigationDirections.actionShowCommonError(message, pageName, isWifiError, errorData, statusCode, errorSource)
        /**
         * The barcode type is forwarded as the scan destination's argument.
         */
        fun actionScan(barcodeType: BarcodeType): NavDirections = InspectorOrangeNavigationDirections.actionScan(barcodeType)
    }
}
