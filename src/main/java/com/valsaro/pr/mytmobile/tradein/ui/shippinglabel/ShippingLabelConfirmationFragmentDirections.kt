/*
 * Builds the navigation action that carries a shipping-label payload from the confirmation screen
 * to the send-email destination. Callers get it only through the companion factory, which wraps
 * the payload in a private NavDirections holder. The navigation controller then reads the holder's
 * action id and argument Bundle.
 */
package com.valsaro.pr.mytmobile.tradein.ui.shippinglabel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valsaro.coredata.tradein.ShippingLabelPayload
import com.valsaro.pr.mytmobile.R
import java.io.Serializable

class ShippingLabelConfirmationFragmentDirections private constructor() {
  private class ActionShippingLabelSendEmail(
    val shippingLabelPayload: ShippingLabelPayload
  ) : NavDirections {
    override val actionId: Int get() = R.id.actionShippingLabelSendEmail

    override val arguments: Bundle get() {
      val result = Bundle()
      // The payload type is checked at run time, with Parcelable tried before Serializable. A type
      // that implements both is stored as Parcelable under the key shippingLabelPayload. A type
      // that implements neither throws when arguments is read.
      if (Parcelable::class.java.isAssignableFrom(ShippingLabelPayload::class.java)) {
        result.putParcelable("shippingLabelPayload", this.shippingLabelPayload as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ShippingLabelPayload::class.java)) {
        result.putSerializable("shippingLabelPayload", this.shippingLabelPayload as Serializable)
      } else {
        throw UnsupportedOperationException(ShippingLabelPayload::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    /**
     * Two actions are equal when their payloads are equal, which keeps this consistent with
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionShippingLabelSendEmail) return false
      if (this.shippingLabelPayload != other.shippingLabelPayload) return false
      return true
    }

    override fun hashCode(): Int = this.shippingLabelPayload.hashCode()

    override fun toString(): String =
        "ActionShippingLabelSendEmail(shippingLabelPayload=${this.shippingLabelPayload})"
  }

  companion object {
    fun actionShippingLabelSendEmail(shippingLabelPayload: ShippingLabelPayload): NavDirections =
        ActionShippingLabelSendEmail(shippingLabelPayload)
  }
}
