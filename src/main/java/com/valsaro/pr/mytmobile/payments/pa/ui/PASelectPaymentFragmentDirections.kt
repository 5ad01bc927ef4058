/*
 * Builds the navigation actions available from the payment-method selection screen. Most companion
 * functions delegate to the shared PaymentArrangementNavigationDirections. The two that open the
 * bank-pay and card-pay authorization graphs instead build local NavDirections objects that hold a
 * PaymentCaptureConfig. Navigation reads actionId and arguments from those objects. arguments
 * packs the config into a fresh Bundle under the key "config" and picks Parcelable or Serializable
 * storage by checking the config's class at run time.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import com.valsaro.pr.mytmobile.PaymentArrangementNavigationDirections
import com.valsaro.payment.capture.io.PaymentCaptureConfig
import com.valsaro.pr.mytmobile.R
import java.io.Serializable

@StabilityInferred(parameters = 1)
class PASelectPaymentFragmentDirections private constructor() {
  /**
   * Carries the config for the bank-pay authorization graph; two instances are equal exactly when
   * their configs are equal.
   */
  public class SelectMethodToAuthBankPayDirections(
    public val config: PaymentCaptureConfig
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_selectMethodFragment_to_auth_bank_pay_navigation_graph

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The check runs against the declared class, so every call takes the same branch, and
        // Parcelable wins if the class implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(PaymentCaptureConfig::class.java)) {
          result.putParcelable("config", this.config as Parcelable)
        } else if(Serializable::class.java.isAssignableFrom(PaymentCaptureConfig::class.java)) {
          result.putSerializable("config", this.config as Serializable)
        } else {
          // This branch is reached only when the config class implements neither interface, and
          // then every read of arguments throws.
          throw UnsupportedOperationException(PaymentCaptureConfig::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Comparing exact runtime classes keeps a bank-pay action and a card-pay action with the
      // same config from counting as equal.
      if (other == null || other::class != this::class) return false

      other as SelectMethodToAuthBankPayDirections

      if (this.config != other.config) return false

      return true
    }

    /**
     * This agrees with equals, since config is the only field compared.
     */
    public override fun hashCode(): Int = config.hashCode()

    public override fun toString(): String =
        "ActionSelectMethodFragmentToAuthBankPayNavigationGraph(config=$config)"
  }

  /**
   * Has the same shape as the bank-pay action and differs only in the destination id and the
   * toString label.
   */
  public class SelectMethodToAuthCardPayDirections(
    public val config: PaymentCaptureConfig
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_selectMethodFragment_to_auth_card_pay_navigation_graph

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PaymentCaptureConfig::class.java)) {
          result.putParcelable("config", this.config as Parcelable)
        } else if(Serializable::class.java.isAssignableFrom(PaymentCaptureConfig::class.java)) {
          result.putSerializable("config", this.config as Serializable)
        } else {
          throw UnsupportedOperationException(PaymentCaptureConfig::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class != this::class) return false

      other as SelectMethodToAuthCardPayDirections

      if (this.config != other.config) return false

      return true
    }

    public override fun hashCode(): Int = config.hashCode()

    public override fun toString(): String =
        "ActionSelectMethodFragmentToAuthCardPayNavigationGraph(config=$config)"
  }

  companion object {
    fun actionPAConfirmationFragmentToPAEditFragment(): NavDirections =
        PaymentArrangementNavigationDirections.actionPAConfirmationFragmentToPAEditFragment()

    fun actionGlobalPAAmountDetailsBottomSheetDialog(isCurrentBalance: Boolean = false):
        NavDirections =
        PaymentArrangementNavigationDirections.
            actionGlobalPAAmountDetailsBottomSheetDialog(isCurrentBalance)
  
    /**
     * Both authorization factories take a non-null config and return the local classes above, not
     * the shared directions.
     */
    fun actionSelectMethodFragmentToAuthCardPayNavigationGraph(config:
        PaymentCaptureConfig): NavDirections = SelectMethodToAuthCardPayDirections(config)
  
    fun actionSelectMethodFragmentToAuthBankPayNavigationGraph(config:
        PaymentCaptureConfig): NavDirections = SelectMethodToAuthBankPayDirections(config)

    fun actionGlobalPADeletePAInfoBottomSheetDialog(): NavDirections =
        PaymentArrangementNavigationDirections.actionGlobalPADeletePAInfoBottomSheetDialog()
  
    fun actionGlobalPAErrorFragment(shouldFinish: Boolean = false): NavDirections =
        PaymentArrangementNavigationDirections.actionGlobalPAErrorFragment(shouldFinish)
  }
}
