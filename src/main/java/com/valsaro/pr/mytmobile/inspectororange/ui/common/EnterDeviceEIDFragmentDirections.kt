/*
 * Creates the navigation directions for the EID entry screen. Each companion factory returns a
 * NavDirections object that the caller passes to the navigation controller. Actions without
 * arguments wrap a fixed action id. The scan and common-error actions delegate to the shared
 * InspectorOrangeNavigationDirections. The local error action builds a Bundle from its six fields
 * when its arguments are read.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.coredata.inspectororange.model.BarcodeType
import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections
import com.valsaro.pr.mytmobile.R
import java.io.Serializable

@StabilityInferred(parameters = 1)
class EnterDeviceEIDFragmentDirections private constructor() {
  /**
   * This is the error direction. Each read of arguments builds a new Bundle. As a data class, two
   * instances with equal fields compare equal.
   */
  private data class ActionShowError(
    public val message: String,
    public val pageName: String,
    public val isWifiError: Boolean,
    public val errorData: ApiError?,
    public val statusCode: String,
    public val errorSource: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionShowError

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("message", this.message)
        result.putString("pageName", this.pageName)
        result.putBoolean("isWifiError", this.isWifiError)
        // The error payload is stored as a Parcelable if ApiError implements Parcelable, otherwise
        // as a Serializable. If it is neither, the errorData key is omitted. A null errorData is
        // still put under the key when either branch matches.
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
    public fun actionScan(barcodeType: BarcodeType): NavDirections =
        InspectorOrangeNavigationDirections.actionScan(barcodeType)

    public fun actionWatchReview(): NavDirections =
        ActionOnlyNavDirections(R.id.actionWatchReview)

    public fun actionAlreadyInUse(): NavDirections =
        ActionOnlyNavDirections(R.id.actionAlreadyInUse)

    public fun actionActivationSummary(): NavDirections =
        ActionOnlyNavDirections(R.id.actionActivationSummary)

    /**
     * Every parameter has a default, so calling it with no arguments gives empty strings, false
     * and a null errorData.
     */
    public fun actionShowError(
      message: String = "",
      pageName: String = "",
      isWifiError: Boolean = false,
      errorData: ApiError? = null,
      statusCode: String = "",
      errorSource: String = "",
    ): NavDirections = ActionShowError(message, pageName, isWifiError, errorData, statusCode,
        errorSource)

    /**
     * It takes the same parameters as actionShowError but goes to the shared common error
     * destination.
     */
    public fun actionShowCommonError(
      message: String = "",
      pageName: String = "",
      isWifiError: Boolean = false,
      errorData: ApiError? = null,
      statusCode: String = "",
      errorSource: String = "",
    ): NavDirections =
        InspectorOrangeNavigationDirections.actionShowCommonError(message, pageName, isWifiError,
        errorData, statusCode, errorSource)
  }
}
