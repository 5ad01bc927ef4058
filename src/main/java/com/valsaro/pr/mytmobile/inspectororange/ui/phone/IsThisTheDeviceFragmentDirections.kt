/*
 * Builds the NavDirections for the actions that leave this screen. The first three functions each
 * wrap one action id with no arguments. Scan and common-error delegate to the shared
 * InspectorOrangeNavigationDirections. The private constructor limits use to the companion
 * functions.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.coredata.inspectororange.model.BarcodeType
import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections
import com.valsaro.pr.mytmobile.R

class IsThisTheDeviceFragmentDirections private constructor() {
  companion object {
    fun actionEnterDeviceSIM(): NavDirections =
        ActionOnlyNavDirections(R.id.actionEnterDeviceSIM)

    fun actionESimConfirmationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.actionESimConfirmationFragment)

    fun actionCheckWiFi(): NavDirections = ActionOnlyNavDirections(R.id.actionCheckWiFi)

    fun actionScan(barcodeType: BarcodeType): NavDirections =
        InspectorOrangeNavigationDirections.actionScan(barcodeType)

    /**
     * Every parameter has a default, so callers pass only what they know, and all values are
     * forwarded in order to the shared action.
     */
    fun actionShowCommonError(
        message: String = "",
        pageName: String = "",
        isWifiError: Boolean = false,
        errorData: ApiError? = null,
        statusCode: String = "",
        errorSource: String = "",
    ): NavDirections =
        InspectorOrangeNavigationDirections.actionShowCommonError(message, pageName,
            isWifiError, errorData, statusCode, errorSource)
  }
}
