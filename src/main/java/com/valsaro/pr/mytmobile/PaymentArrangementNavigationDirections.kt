/*
 * Directions for the payment arrangement flow. Two actions each carry a single Boolean, stored in
 * the Bundle under its own name, with value equality on that flag. The other two take no arguments
 * and use ActionOnlyNavDirections, which holds just the action id. All four are created only
 * through the companion factories.
 */
package com.valsaro.pr.mytmobile

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public class PaymentArrangementNavigationDirections private constructor() {
  private class ActionGlobalPAAmountDetailsBottomSheetDialog(
    public val isCurrentBalance: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_PAAmountDetailsBottomSheetDialog

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isCurrentBalance", this.isCurrentBalance)
        return result
      }

    /**
     * With one Boolean field the hash is just Boolean.hashCode, so true gives 1231 and false gives
     * 1237.
     */
    public override fun hashCode(): Int {
      val result = this.isCurrentBalance.hashCode()
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalPAAmountDetailsBottomSheetDialog) return false
      if (this.isCurrentBalance != other.isCurrentBalance) return false
      return true
    }

    public override fun toString(): String =
        "ActionGlobalPAAmountDetailsBottomSheetDialog(isCurrentBalance=${this.isCurrentBalance})"
  }

  /**
   * shouldFinish defaults to false, so actionGlobalPAErrorFragment() gives a bundle with
   * shouldFinish set to false rather than an empty bundle.
   */
  private class ActionGlobalPAErrorFragment(
    public val shouldFinish: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_PAErrorFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("shouldFinish", this.shouldFinish)
        return result
      }

    public override fun hashCode(): Int {
      val result = this.shouldFinish.hashCode()
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalPAErrorFragment) return false
      if (this.shouldFinish != other.shouldFinish) return false
      return true
    }

    public override fun toString(): String =
        "ActionGlobalPAErrorFragment(shouldFinish=${this.shouldFinish})"
  }

  /**
   * The two argument-free factories return ActionOnlyNavDirections, whose arguments bundle is
   * empty and whose equality rests on the action id alone.
   */
  public companion object {
    /**
     * @return A `NavDirections`
     */
    public fun actionGlobalPAAmountDetailsBottomSheetDialog(isCurrentBalance: Boolean = false):
        NavDirections = ActionGlobalPAAmountDetailsBottomSheetDialog(isCurrentBalance)

    /**
     * @return A `NavDirections`
     */
    public fun actionGlobalPADeletePAInfoBottomSheetDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_PADeletePAInfoBottomSheetDialog)

    /**
     * @return A `NavDirections`
     */
    public fun actionGlobalPAErrorFragment(shouldFinish: Boolean = false): NavDirections =
        ActionGlobalPAErrorFragment(shouldFinish)

    /**
     * @return A `NavDirections`
     */
    public fun actionPAConfirmationFragmentToPAEditFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_PAConfirmationFragment_to_PAEditFragment)
  }
}
