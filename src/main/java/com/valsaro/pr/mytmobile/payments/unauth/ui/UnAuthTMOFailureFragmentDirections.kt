/*
 * Builds the navigation action from the guest failure screen to the guest pay graph, carrying a
 * PaymentCaptureConfig. The companion factory wraps the config in a private NavDirections
 * implementation. That implementation returns a fixed action id and creates a new Bundle on each
 * read of arguments, storing the config under the key "config". Equality and hashing depend only
 * on the config.
 */
package com.valsaro.pr.mytmobile.payments.unauth.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valsaro.payment.capture.io.PaymentCaptureConfig
import com.valsaro.pr.mytmobile.R
import java.io.Serializable

class UnAuthTMOFailureFragmentDirections private constructor() {
  companion object {
    fun actionUnAuthTMOFailureFragmentToGuestPayNavigationGraph(config: PaymentCaptureConfig):
        NavDirections = ActionUnAuthTMOFailureFragmentToGuestPayNavigationGraph(config)
  }

  private class ActionUnAuthTMOFailureFragmentToGuestPayNavigationGraph(
    public val config: PaymentCaptureConfig
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_unAuthTMOFailureFragment_to_guest_pay_navigation_graph

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs against the config class at runtime, and Parcelable is tried first, so a
        // class implementing both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(PaymentCaptureConfig::class.java)) {
          result.putParcelable("config", this.config as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentCaptureConfig::class.java)) {
          result.putSerializable("config", this.config as Serializable)
        } else {
          // This throws when arguments is read, not when the action is created.
          throw UnsupportedOperationException(PaymentCaptureConfig::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    /**
     * Two actions are equal exactly when their configs are equal, matching hashCode, which uses
     * only the config.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is ActionUnAuthTMOFailureFragmentToGuestPayNavigationGraph) {
        return false
      }
      if (this.config != other.config) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      val result = config.hashCode()
      return result
    }

    override fun toString(): String =
        "ActionUnAuthTMOFailureFragmentToGuestPayNavigationGraph(config=$config)"
  }
}
