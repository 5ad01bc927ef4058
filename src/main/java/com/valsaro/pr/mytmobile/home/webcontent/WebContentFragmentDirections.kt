/*
 * Builds NavDirections for moves out of the web content screen. One direction carries only an
 * action id and no arguments. The other two pass their arguments unchanged to
 * InspectorOrangeNavigationDirections. The constructor is private, so callers reach these only
 * through the companion functions.
 */
package com.valsaro.pr.mytmobile.home.webcontent

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.coredata.inspectororange.model.BarcodeType
import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections
import com.valsaro.pr.mytmobile.R

class WebContentFragmentDirections private constructor() {
    companion object {
        /**
         * Carries no arguments, so the action id alone decides the destination.
         */
        fun actionWebContentFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.actionWebContentFragment)

        /**
         * Every parameter has a default of an empty string, false or null, so callers pass only
         * the fields they have.
         */
        fun actionShowCommonError(
            message: String = "",
            pageName: String = "",
            isWifiError: Boolean = false,
            errorData: ApiError? = null,
            statusCode: String = "",
            errorSource: String = ""
        ): NavDirections = InspectorOrangeNavigationDirections.actionShowCommonError(
            message,
            pageName,
            isWifiError,
            errorData,
            statusCode,
            errorSource
        )

        fun actionScan(
            barcodeType: BarcodeType
        ): NavDirections = InspectorOrangeNavigationDirections.actionScan(barcodeType)
    }
}
