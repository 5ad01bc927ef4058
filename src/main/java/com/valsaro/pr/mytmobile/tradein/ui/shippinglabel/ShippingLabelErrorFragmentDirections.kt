/*
 * Defines the navigation action that leads from the error screen to send-email and carries the
 * ShippingLabelPayload. The NavDirections object exposes the action's resource id and an argument
 * Bundle. The Bundle is built with the same key and the same Parcelable-then-Serializable order
 * that ShippingLabelErrorFragmentArgs uses. Equality and hashing depend only on the payload.
 */
package com.valsaro.pr.mytmobile.tradein.ui.shippinglabel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valsaro.coredata.tradein.ShippingLabelPayload
import com.valsaro.pr.mytmobile.R
import java.io.Serializable

class ShippingLabelErrorFragmentDirections {
    companion object {
        /**
         * The return type is NavDirections, so callers see only the action id and the arguments.
         */
        fun actionShippingLabelSendEmail(shippingLabelPayload: ShippingLabelPayload): NavDirections =
            ActionShippingLabelSendEmail(shippingLabelPayload)
    }

    class ActionShippingLabelSendEmail(
        val shippingLabelPayload: ShippingLabelPayload
    ) : NavDirections {
        override val actionId: Int = R.id.actionShippingLabelSendEmail

        /**
         * The getter builds a new Bundle on every read, so changes made by a caller to one Bundle
         * do not reach later reads.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ShippingLabelPayload::class.java)) {
                    result.putParcelable("shippingLabelPayload", this.shippingLabelPayload as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ShippingLabelPayload::class.java)) {
                    result.putSerializable("shippingLabelPayload",
                            this.shippingLabelPayload as Serializable)
                } else {
                    throw UnsupportedOperationException(ShippingLabelPayload::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        /**
         * Two actions with equal payloads count as equal, because they share the same action id.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionShippingLabelSendEmail) return false
            if (shippingLabelPayload != other.shippingLabelPayload) return false
            return true
        }

        /**
         * Hashes only the payload, which keeps it consistent with equals.
         */
        override fun hashCode(): Int = shippingLabelPayload.hashCode()

        override fun toString() = "ActionShippingLabelSendEmail(shippingLabelPayload=" +
                "$shippingLabelPayload)"
    }
}
