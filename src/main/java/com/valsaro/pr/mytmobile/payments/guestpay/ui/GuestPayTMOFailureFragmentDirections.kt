/*
 * Builds the navigation action from the failure screen into the guest pay navigation graph,
 * carrying a PaymentCaptureConfig under the key "config". The argument Bundle is built on each
 * read of arguments, choosing Parcelable or Serializable storage by checking the config class at
 * runtime.
 */
package com.valsaro.pr.mytmobile.payments.guestpay.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valsaro.payment.capture.io.PaymentCaptureConfig
import com.valsaro.pr.mytmobile.R
import java.io.Serializable

public class GuestPayTMOFailureFragmentDirections private constructor() {
  private data class ActionGuestPayTMOFailureFragmentToGuestPayNavigationGraph(
    public val config: PaymentCaptureConfig
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_guestPayTMOFailureFragment_to_guest_pay_navigation_graph

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a class implementing both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(PaymentCaptureConfig::class.java)) {
          result.putParcelable("config", this.config as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentCaptureConfig::class.java)) {
          result.putSerializable("config", this.config as Serializable)
        } else {
          // Reached only if the config class implements neither interface, which makes navigation
          // fail at the point arguments are read.
          throw UnsupportedOperationException(PaymentCaptureConfig::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * The only public way to create this action; the data class itself is private.
     */
    public fun actionGuestPayTMOFailureFragmentToGuestPayNavigationGraph(config:
        PaymentCaptureConfig): NavDirections =
        ActionGuestPayTMOFailureFragmentToGuestPayNavigationGraph(config)
  }
}
