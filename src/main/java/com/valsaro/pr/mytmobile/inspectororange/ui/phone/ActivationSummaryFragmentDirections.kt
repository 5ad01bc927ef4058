/*
 * Builds the navigation directions for leaving the activation summary screen. The eSIM, pSIM and
 * device-check screens are reached through actions that take no arguments. The common error and
 * scan actions are passed on to the shared graph. A local error action packs its fields into a
 * Bundle. Callers pick a factory from the companion object, and the navigation controller reads
 * actionId and arguments from the result.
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

public class ActivationSummaryFragmentDirections {
  /**
   * Every field has a default, so callers can pass only the error details they have.
   */
  public data class ActionShowError(
    public val message: String = "",
    public val pageName: String = "",
    public val isWifiError: Boolean = false,
    public val errorData: ApiError? = null,
    public val statusCode: String = "",
    public val errorSource: String = "",
  ) : NavDirections {
    public override val actionId: Int = R.id.actionShowError

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        // Each read of arguments builds a fresh Bundle.
        val result = Bundle()
        result.putString("message", this.message)
        result.putString("pageName", this.pageName)
        result.putBoolean("isWifiError", this.isWifiError)
        // Reflection decides which put method stores errorData. If ApiError implements neither
        // interface, the key is left out. A null errorData is stored as a null entry.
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
    public fun actionESimConfirmationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.actionESimConfirmationFragment)

    public fun actionIsThisTheDevice(): NavDirections = ActionOnlyNavDirections(R.id.actionIsThisTheDevice)

    public fun actionPSimConfirmationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.actionPSimConfirmationFragment)

    /**
     * Forwards its arguments unchanged to the shared graph's action. actionShowError below uses
     * this screen's own action id instead.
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

    public fun actionScan(barcodeType: BarcodeType): NavDirections =
        InspectorOrangeNavigationDirections.actionScan(barcodeType)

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
