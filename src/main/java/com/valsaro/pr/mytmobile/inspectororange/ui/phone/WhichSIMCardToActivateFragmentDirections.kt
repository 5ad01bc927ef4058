/*
 * Builds a NavDirections value for each action that leaves the SIM-choice screen. The Wi-Fi,
 * physical-SIM and learn-about-eSIM actions wrap an action ID in ActionOnlyNavDirections and carry
 * no arguments. The error and scan actions hand off to the shared
 * InspectorOrangeNavigationDirections. The private constructor leaves the companion functions as
 * the only entry point.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.coredata.inspectororange.model.BarcodeType
import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections
import com.valsaro.pr.mytmobile.R

class WhichSIMCardToActivateFragmentDirections private constructor() {
    companion object {
        fun actionCheckWiFi(): NavDirections =
            ActionOnlyNavDirections(R.id.actionCheckWiFi)

        fun actionHavePhysicalSim(): NavDirections =
            ActionOnlyNavDirections(R.id.actionHavePhysicalSim)

        /**
         * Every parameter has a default, and all of them are forwarded unchanged and in the same
         * order to the shared error action.
         */
        fun actionShowCommonError(message: String = "",pageName: String = "", isWifiError: Boolean = false, errorData: ApiError? = null, statusCode: String = "", errorSource: String = ""): NavDirections =
            InspectorOrangeNavigationDirections.actionShowCommonError(message, pageName, isWifiError, errorData, statusCode, errorSource)

        fun actionScan(barcodeType: BarcodeType): NavDirections =
            InspectorOrangeNavigationDirections.actionScan(barcodeType)

        fun actionLearnAboutESIM(): NavDirections =
            ActionOnlyNavDirections(R.id.actionLearnAboutESIM)
    }
}
