/*
 * Builds the navigation actions available from the device IMEI entry screen, each returned as a
 * NavDirections for a NavController to follow. Actions that carry arguments delegate to the shared
 * InspectorOrangeNavigationDirections builders, while argument-free ones wrap a resource id in
 * ActionOnlyNavDirections.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.coredata.inspectororange.model.BarcodeType
import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections
import com.valsaro.pr.mytmobile.R

@StabilityInferred(parameters = 1)
class EnterDeviceIMEIFragmentDirections {
  companion object {
    /**
     * Every argument defaults to empty, false or null, so callers pass only what the error screen
     * needs; all six values are forwarded in the same order.
     */
    public fun actionShowCommonError(
      message: String = "",
      pageName: String = "",
      isWifiError: Boolean = false,
      errorData: ApiError? = null,
      statusCode: String = "",
      errorSource: String = ""
    ): NavDirections = InspectorOrangeNavigationDirections.actionShowCommonError(message, pageName,
        isWifiError, errorData, statusCode, errorSource)

    public fun actionEnterEID(): NavDirections = ActionOnlyNavDirections(R.id.actionEnterEID)

    public fun actionFindIMEINumber(): NavDirections = ActionOnlyNavDirections(R.id.actionFindIMEINumber)

    public fun actionScan(barcodeType: BarcodeType): NavDirections =
        InspectorOrangeNavigationDirections.actionScan(barcodeType)

    public fun actionWhichSim(): NavDirections = ActionOnlyNavDirections(R.id.actionWhichSim)
  }
}
