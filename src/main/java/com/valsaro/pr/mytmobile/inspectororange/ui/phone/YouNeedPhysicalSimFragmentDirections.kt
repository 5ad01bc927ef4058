/*
 * Supplies the navigation directions used from the physical-SIM screen. actionScan and
 * actionShowCommonError forward to the shared InspectorOrangeNavigationDirections, while
 * actionCheckWiFi is a plain action on R.id.actionCheckWiFi with no arguments. The private
 * constructor leaves only the companion functions usable.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.coredata.inspectororange.model.BarcodeType
import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections
import com.valsaro.pr.mytmobile.R

public class YouNeedPhysicalSimFragmentDirections private constructor() {
  public companion object {
    public fun actionScan(barcodeType: BarcodeType): NavDirections =
        InspectorOrangeNavigationDirections.actionScan(barcodeType)

    public fun actionCheckWiFi(): NavDirections =
        ActionOnlyNavDirections(R.id.actionCheckWiFi)

    /**
     * Every argument has a default, so callers pass only what they know, and the values are
     * forwarded unchanged in the same order.
     */
    public fun actionShowCommonError(
      message: String = "",
      pageName: String = "",
      isWifiError: Boolean = false,
      errorData: ApiError? = null,
      statusCode: String = "",
      errorSource: String = "",
    ): NavDirections = InspectorOrangeNavigationDirections.actionShowCommonError(
      message,
      pageName,
      isWifiError,
      errorData,
      statusCode,
      errorSource,
    )
  }
}
