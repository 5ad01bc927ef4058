/*
 * Builds the NavDirections that the SIM entry screen hands to the navigation controller for each
 * outgoing route. Most routes carry no arguments and only wrap an action id. The scan and
 * common-error routes defer to InspectorOrangeNavigationDirections, while the local error route
 * packs six values into a Bundle through ActionShowError.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.coredata.inspectororange.model.BarcodeType
import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections
import com.valsaro.pr.mytmobile.R
import java.io.Serializable

/**
 * The private constructor leaves the companion object's factory functions as the only way to
 * obtain directions.
 */
class EnterDeviceSIMFragmentDirections private constructor() {
  private data class ActionShowError(
    public val message: String,
    public val pageName: String,
    public val isWifiError: Boolean,
    public val errorData: ApiError?,
    public val statusCode: String,
    public val errorSource: String
  ) : NavDirections {
    public override val actionId: Int = R.id.actionShowError

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read of arguments, so changes to one returned Bundle
        // never reach later reads.
        val result = Bundle()
        result.putString("message", this.message)
        result.putString("pageName", this.pageName)
        result.putBoolean("isWifiError", this.isWifiError)
        // The branch depends on ApiError's class, not on the value. If ApiError implements neither
        // Parcelable nor Serializable, errorData is left out of the Bundle. A null errorData is
        // still stored under its key.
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
    public fun actionFindSimCardNumber(): NavDirections =
        ActionOnlyNavDirections(R.id.actionFindSimCardNumber)

    public fun actionInsertSimInfoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.actionInsertSimInfoFragment)

    public fun actionScan(barcodeType: BarcodeType): NavDirections =
        InspectorOrangeNavigationDirections.actionScan(barcodeType)

    public fun actionAlreadyInUse(): NavDirections =
        ActionOnlyNavDirections(R.id.actionAlreadyInUse)

    public fun actionWatchReview(): NavDirections = ActionOnlyNavDirections(R.id.actionWatchReview)

    /**
     * Every argument has a default, so a bare call sends empty strings, false and a null
     * errorData.
     */
    public fun actionShowCommonError(
      message: String = "",
      pageName: String = "",
      isWifiError: Boolean = false,
      errorData: ApiError? = null,
      statusCode: String = "",
      errorSource: String = "",
    ): NavDirections = InspectorOrangeNavigationDirections.actionShowCommonError(message, pageName, isWifiError,
        errorData, statusCode, errorSource)

    public fun actionActivationSummary(): NavDirections =
        ActionOnlyNavDirections(R.id.actionActivationSummary)

    /**
     * This takes the same parameters and defaults as actionShowCommonError, but it targets
     * R.id.actionShowError through the local ActionShowError rather than the shared graph.
     */
    public fun actionShowError(
      message: String = "",
      pageName: String = "",
      isWifiError: Boolean = false,
      errorData: ApiError? = null,
      statusCode: String = "",
      errorSource: String = "",
    ): NavDirections = ActionShowError(message, pageName, isWifiError, errorData, statusCode, errorSource)
  }
}
