/*
 * Builds the navigation actions that lead from the OTP method selection screen to bank or card
 * authentication. Each action carries one PaymentCaptureConfig under the key "config". Callers get
 * them only through the two companion factories, which return NavDirections because the concrete
 * classes are private. The Bundle is rebuilt on every read of arguments, and the config is stored
 * as Parcelable or Serializable depending on its declared type.
 */
package com.valsaro.pr.mytmobile.payments.otp.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valsaro.payment.capture.io.PaymentCaptureConfig
import com.valsaro.pr.mytmobile.R
import java.io.Serializable

class OTPSelectMethodFragmentDirections {
  private data class ActionOtpAuthBank(
    val config: PaymentCaptureConfig
  ) : NavDirections {
    override val actionId: Int = R.id.action_otp_auth_bank

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The test is on the declared class PaymentCaptureConfig, not on the runtime instance, so
        // every call takes the same branch. Parcelable wins if the class implements both
        // interfaces.
        if (Parcelable::class.java.isAssignableFrom(PaymentCaptureConfig::class.java)) {
          result.putParcelable("config", this.config as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentCaptureConfig::class.java)) {
          result.putSerializable("config", this.config as Serializable)
        } else {
          // This fails only when arguments is read, not when the action is created.
          throw UnsupportedOperationException(PaymentCaptureConfig::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionOtpAuthCard(
    val config: PaymentCaptureConfig
  ) : NavDirections {
    /**
     * This action matches ActionOtpAuthBank except for the action id.
     */
    override val actionId: Int = R.id.action_otp_auth_card

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PaymentCaptureConfig::class.java)) {
          result.putParcelable("config", this.config as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentCaptureConfig::class.java)) {
          result.putSerializable("config", this.config as Serializable)
        } else {
          throw UnsupportedOperationException(PaymentCaptureConfig::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * The config is held by reference until arguments is read.
     */
    fun actionOtpAuthBank(config: PaymentCaptureConfig): NavDirections =
        ActionOtpAuthBank(config)

    fun actionOtpAuthCard(config: PaymentCaptureConfig): NavDirections =
        ActionOtpAuthCard(config)
  }
}
