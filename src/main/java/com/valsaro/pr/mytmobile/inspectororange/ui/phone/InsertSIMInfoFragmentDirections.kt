/*
 * Builds the navigation actions that leave the SIM-insertion help screen. Only
 * actionSimInfoFragment carries an argument, which is packed into a Bundle under the key
 * "batteryType" when the arguments are read. The other actions either have no arguments or forward
 * to InspectorOrangeNavigationDirections.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.coredata.inspectororange.model.BarcodeType
import com.valsaro.coredata.inspectororange.model.BatteryType
import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections
import com.valsaro.pr.mytmobile.R
import java.io.Serializable

/**
 * The private constructor means actions are created only through the companion factory functions.
 */
class InsertSIMInfoFragmentDirections private constructor() {
  /**
   * As a data class, two instances are equal when their batteryType is the same.
   */
  private data class ActionSimInfoFragment(
    val batteryType: BatteryType
  ) : NavDirections {
    override val actionId: Int = R.id.actionSimInfoFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type that implements both is stored as a
        // Parcelable; an enum BatteryType would take the Serializable branch.
        if (Parcelable::class.java.isAssignableFrom(BatteryType::class.java)) {
          result.putParcelable("batteryType", this.batteryType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BatteryType::class.java)) {
          result.putSerializable("batteryType", this.batteryType as Serializable)
        } else {
          // This fails only when arguments is read, not when the action is created.
          throw UnsupportedOperationException(BatteryType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionActivationSummary(): NavDirections =
        ActionOnlyNavDirections(R.id.actionActivationSummary)

    fun actionEnterDeviceSIM(): NavDirections =
        ActionOnlyNavDirections(R.id.actionEnterDeviceSIM)

    fun actionScan(
      barcodeType: BarcodeType
    ): NavDirections = InspectorOrangeNavigationDirections.actionScan(barcodeType)

    /**
     * Every parameter has a default, so callers pass only the error details they have.
     */
    fun actionShowCommonError(
      message: String = "",
      pageName: String = "",
      isWifiError: Boolean = false,
      errorData: ApiError? = null,
      statusCode: String = "",
      errorSource: String = ""
    ): NavDirections = InspectorOrangeNavigationDirections.actionShowCommonError(message, pageName,
        isWifiError, errorData, statusCode, errorSource)

    /**
     * The help link buttons call this with FIXED or REMOVABLE.
     */
    fun actionSimInfoFragment(batteryType: BatteryType): NavDirections =
        ActionSimInfoFragment(batteryType)
  }
}
