/*
 * Provides navigation actions for the Wi-Fi check screen as factory functions on a companion
 * object, and the private constructor keeps the class from being instantiated. Argument-free
 * actions wrap a single destination id, while the scan and common-error actions forward to the
 * shared InspectorOrangeNavigationDirections.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.coredata.inspectororange.model.BarcodeType
import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections
import com.valsaro.pr.mytmobile.R

class CheckWiFiFragmentDirections private constructor() {
  companion object {
    /**
     * Each ActionOnlyNavDirections carries only the action id and an empty argument bundle.
     */
    fun actionActivationSummary(): NavDirections =
        ActionOnlyNavDirections(R.id.actionActivationSummary)

    fun actionEnterDeviceEID(): NavDirections =
        ActionOnlyNavDirections(R.id.actionEnterDeviceEID)

    fun actionEnterDeviceSIM(): NavDirections =
        ActionOnlyNavDirections(R.id.actionEnterDeviceSIM)

    fun actionErrorWiFi(): NavDirections = ActionOnlyNavDirections(R.id.actionErrorWiFi)

    fun actionIsThisTheDevice(): NavDirections =
        ActionOnlyNavDirections(R.id.actionIsThisTheDevice)

    fun actionScan(barcodeType: BarcodeType): NavDirections =
        InspectorOrangeNavigationDirections.actionScan(barcodeType)

    /**
     * Every parameter has a default, so callers name only what they need. For example,
     * actionShowCommonError(isWifiError = true) forwards the other defaults unchanged in their
     * declared order.
     */
    fun actionShowCommonError(
        message: String = "",
        pageName: String = "",
        isWifiError: Boolean = false,
        errorData: ApiError? = null,
        statusCode: String = "",
        errorSource: String = "",
    ): NavDirections = InspectorOrangeNavigationDirections.actionShowCommonError(message,
        pageName, isWifiError, errorData, statusCode, errorSource)
  }
}
