/*
 * Builds the navigation requests a watch review screen can issue. The companion functions return
 * one of three kinds: a private ActionShowError that packs six error values into a Bundle, an
 * ActionOnlyNavDirections holding only a destination id, or a request built by
 * InspectorOrangeNavigationDirections. The private constructor leaves the companion functions as
 * the only entry point.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.watch

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.coredata.inspectororange.model.BarcodeType
import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections
import com.valsaro.pr.mytmobile.R
import java.io.Serializable

class WatchReviewFragmentDirections private constructor() {
  private data class ActionShowError(
    public val message: String = "",
    public val pageName: String = "",
    public val isWifiError: Boolean = false,
    public val errorData: ApiError? = null,
    public val statusCode: String = "",
    public val errorSource: String = ""
  ) : NavDirections {
    public override val actionId: Int = R.id.actionShowError

    /**
     * A new Bundle is built on every read. Its keys must match the argument names the error
     * destination reads back.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("message", this.message)
        result.putString("pageName", this.pageName)
        result.putBoolean("isWifiError", this.isWifiError)
        // The check tests the ApiError class, not the value, so a null errorData is still written
        // under "errorData", as null. If ApiError were neither Parcelable nor Serializable, the
        // key would be left out.
        if (Parcelable::class.java.isAssignableFrom(ApiError::class.java)) {
          result.putParcelable("errorData", this.errorData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ApiError::class.java)) {
          result.putSerializable("errorData", this.errorData as Serializable?)
        }
        result.putString("statusCode", this.statusCode)
        result.putString("errorSource", this.errorSource)
        return result
      }
  }

  public companion object {
    /**
     * All six values, defaults included, are passed to the shared directions rather than wrapped
     * in ActionShowError here.
     */
    public fun actionShowCommonError(
      message: String = "",
      pageName: String = "",
      isWifiError: Boolean = false,
      errorData: ApiError? = null,
      statusCode: String = "",
      errorSource: String = ""
    ): NavDirections = 
        InspectorOrangeNavigationDirections.actionShowCommonError(message, pageName, isWifiError,
            errorData, statusCode, errorSource)

    public fun actionShowError(
      message: String = "",
      pageName: String = "",
      isWifiError: Boolean = false,
      errorData: ApiError? = null,
      statusCode: String = "",
      errorSource: String = ""
    ): NavDirections = ActionShowError(message, pageName, isWifiError, errorData, statusCode, errorSource)

    /**
     * Navigates by id alone, so the destination gets an empty argument Bundle.
     */
    public fun actionDownloadProfileForDeviceInHands(): NavDirections =
        ActionOnlyNavDirections(R.id.actionDownloadProfileForDeviceInHands)

    public fun actionDownloadProfileForOtherDevice(): NavDirections =
        ActionOnlyNavDirections(R.id.actionDownloadProfileForOtherDevice)

    /**
     * barcodeType is the only argument, and the shared directions decide how it is stored.
     */
    public fun actionScan(barcodeType: BarcodeType): NavDirections = 
        InspectorOrangeNavigationDirections.actionScan(barcodeType)

    public fun actionWatchActivationConfirmation(): NavDirections =
        ActionOnlyNavDirections(R.id.actionWatchActivationConfirmation)
  }
}
