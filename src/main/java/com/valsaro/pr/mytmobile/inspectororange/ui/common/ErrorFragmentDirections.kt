/*
 * Lists the navigation actions available from the error screen. The scan and common-error actions
 * delegate to InspectorOrangeNavigationDirections, so their destinations and argument handling
 * live there. actionCardsViewFragment builds a direction with no arguments from
 * R.id.actionCardsViewFragment.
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
public class ErrorFragmentDirections private constructor() {
  public companion object {
    public fun actionCardsViewFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.actionCardsViewFragment)

    public fun actionScan(barcodeType: BarcodeType): NavDirections =
        InspectorOrangeNavigationDirections.actionScan(barcodeType)

    /**
     * The defaults mirror ErrorFragmentArgs, so the error screen can reopen itself with new
     * values. The arguments are passed by position and must keep the same order.
     */
    public fun actionShowCommonError(
      message: String = "",
      pageName: String = "",
      isWifiError: Boolean = false,
      errorData: ApiError? = null,
      statusCode: String = "",
      errorSource: String = "",
    ): NavDirections = InspectorOrangeNavigationDirections.actionShowCommonError(
        message, pageName, isWifiError, errorData, statusCode, errorSource)
  }
}
