/*
 * Builds the NavDirections objects for actions leaving this screen. The private constructor leaves
 * only the companion functions usable. Actions without arguments wrap an id in
 * ActionOnlyNavDirections. Scan and common error delegate to the shared
 * InspectorOrangeNavigationDirections.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.coredata.inspectororange.model.BarcodeType
import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections
import com.valsaro.pr.mytmobile.R

class DownloadProfileWaysFragmentDirections private constructor() {
  companion object {
    fun actionCardsViewFragment(): NavDirections = ActionOnlyNavDirections(R.id.actionCardsViewFragment)

    fun actionScan(barcodeType: BarcodeType): NavDirections =
       InspectorOrangeNavigationDirections.actionScan(barcodeType)

    /**
     * Every parameter has an empty, false or null default, so callers pass only what they know.
     * The values are forwarded unchanged and in the same order.
     */
    fun actionShowCommonError(
        message: String = "",
        pageName: String = "",
        isWifiError: Boolean = false,
        errorData: ApiError? = null,
        statusCode: String = "",
        errorSource: String = ""
    ): NavDirections =
       InspectorOrangeNavigationDirections.actionShowCommonError(message, pageName, isWifiError,
          errorData, statusCode, errorSource)

    /**
     * This is the same action id that the fragment navigates with directly.
     */
    fun actionWatchActivationConfirmation(): NavDirections = ActionOnlyNavDirections(R.id.actionWatchActivationConfirmation)
  }
}
