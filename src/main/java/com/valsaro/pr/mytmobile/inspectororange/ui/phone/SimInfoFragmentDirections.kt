/*
 * Exposes navigation actions for the SIM info screen by forwarding each call unchanged to the
 * shared InspectorOrangeNavigationDirections; the private constructor leaves only the companion
 * functions usable.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.navigation.NavDirections

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.coredata.inspectororange.model.BarcodeType
import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections

class SimInfoFragmentDirections private constructor() {
    companion object {
        /**
         * Every parameter defaults to an empty string, false or null, so callers pass only the
         * fields they have.
         */
        fun actionShowCommonError(message: String = "", pageName: String = "", isWifiError: Boolean = false, errorData: ApiError? = null, statusCode: String = "", errorSource: String = ""): NavDirections =
                InspectorOrangeNavigationDirections.actionShowCommonError(message, pageName, isWifiError, errorData, statusCode, errorSource)

        fun actionScan(barcodeType: BarcodeType): NavDirections = InspectorOrangeNavigationDirections.actionScan(barcodeType)
    }
}
