/*
 * Builds the navigation directions for leaving the unauthenticated pay screen. One action carries
 * a PaymentCaptureConfig into the guest pay navigation graph, and three actions without arguments
 * lead to the terms, success and failure screens. Callers get a NavDirections from the companion
 * factory methods, and the navigation component reads its actionId and arguments. Only the guest
 * pay action packs data, building a new Bundle under the key "config" each time arguments is read.
 */
package com.valsaro.pr.mytmobile.payments.unauth.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.payment.capture.io.PaymentCaptureConfig
import com.valsaro.pr.mytmobile.R
import java.io.Serializable

class UnAuthTMOPayFragmentDirections private constructor() {
  companion object {
    /**
     * Wraps the config so it can later be put into the argument Bundle. The other three factories
     * return plain ActionOnlyNavDirections with an empty argument set.
     */
    fun actionUnAuthTMOPayFragmentToGuestPayNavigationGraph(config: PaymentCaptureConfig):
        NavDirections = ActionToGuestPayNavigationGraph(config)

    fun actionUnAuthTMOPayFragmentToUnAuthTermsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_unAuthTMOPayFragment_to_unAuthTermsFragment)

    fun actionUnAuthTMOPayFragmentToUnAuthTMOSuccessFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_unAuthTMOPayFragment_to_unAuthTMOSuccessFragment)

    fun actionUnAuthTMOPayFragmentToUnAuthTMOFailureFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_unAuthTMOPayFragment_to_unAuthTMOFailureFragment)
  }

  class ActionToGuestPayNavigationGraph(
    public val config: PaymentCaptureConfig
  ) : NavDirections {
    override val actionId: Int = R.id.action_unAuthTMOPayFragment_to_guest_pay_navigation_graph

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check uses the declared class, not the runtime object, so the branch taken is the
        // same for every instance. If the class is both Parcelable and Serializable, Parcelable
        // wins.
        if (Parcelable::class.java.isAssignableFrom(PaymentCaptureConfig::class.java)) {
          result.putParcelable("config", this.config as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentCaptureConfig::class.java)) {
          result.putSerializable("config", this.config as Serializable)
        } else {
          // This throws only when arguments is read, which happens at navigation time, not when
          // the action is created.
          throw UnsupportedOperationException(PaymentCaptureConfig::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Comparing javaClass rather than using "is" keeps subclasses from counting as equal, so
      // equals stays symmetric.
      if (other?.javaClass != javaClass) return false

      other as ActionToGuestPayNavigationGraph

      if (config != other.config) return false

      return true
    }

    /**
     * Uses the only field that equals compares, so equal actions hash alike.
     */
    override fun hashCode(): Int {
      return config.hashCode()
    }

    override fun toString(): String =
        "ActionUnAuthTMOPayFragmentToGuestPayNavigationGraph(config=$config)"
  }
}
