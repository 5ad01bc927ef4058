/*
 * Builds the navigation directions for leaving the guest pay-bill screen. There are three actions
 * without arguments, to the failure, success and terms screens, and one action into the guest pay
 * navigation graph that carries a PaymentCaptureConfig. The companion functions return
 * NavDirections objects for a NavController. Only the graph action builds a Bundle, putting the
 * config under the key "config".
 */
package com.valsaro.pr.mytmobile.payments.guestpay.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.payment.capture.io.PaymentCaptureConfig
import com.valsaro.pr.mytmobile.R
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; callers use only the companion
 * functions and the nested action class.
 */
public class GuestPayTMOPayBillFragmentDirections private constructor() {
  public data class ActionToGuestPayNavigationGraph(
    public val config: PaymentCaptureConfig,
  ) : NavDirections {
    override public val actionId: Int = R.id.action_guestPayTMOPayBillFragment_to_guest_pay_navigation_graph

    /**
     * A new Bundle is built on every read, so each navigation gets its own copy of the argument
     * container.
     */
    override public val arguments: Bundle
      get() {
        val result = Bundle()
        // The check looks at the declared class, not at the runtime object. Parcelable wins when
        // both interfaces apply. A type with neither throws UnsupportedOperationException only
        // when arguments is read, not when the action is created.
        if (Parcelable::class.java.isAssignableFrom(PaymentCaptureConfig::class.java)) {
          result.putParcelable("config", this.config as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentCaptureConfig::class.java)) {
          result.putSerializable("config", this.config as Serializable)
        } else {
          throw UnsupportedOperationException(PaymentCaptureConfig::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun toString(): String =
        "ActionGuestPayTMOPayBillFragmentToGuestPayNavigationGraph(config=" + config + ")"
  }

  public companion object {
    public fun actionGuestPayTMOPayBillFragmentToGuestPayTMOFailureFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_guestPayTMOPayBillFragment_to_guestPayTMOFailureFragment)

    public fun actionGuestPayTMOPayBillFragmentToGuestPayTMOSuccessFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_guestPayTMOPayBillFragment_to_guestPayTMOSuccessFragment)

    /**
     * Because the action is a data class, two directions with equal configs compare as equal.
     */
    public fun actionGuestPayTMOPayBillFragmentToGuestPayNavigationGraph(config: PaymentCaptureConfig): NavDirections = ActionToGuestPayNavigationGraph(config)

    public fun actionGuestPayTMOPayBillFragmentToGuestPayTMOTermsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_guestPayTMOPayBillFragment_to_guestPayTMOTermsFragment)
  }
}
