/*
 * Defines two navigation actions leaving the shipping-label email screen, one toward an error
 * destination and one toward a success destination. Each action pairs an action id from R with a
 * getter that builds its argument Bundle. The companion's factory functions are how callers get
 * these as NavDirections.
 */
package com.valsaro.pr.mytmobile.tradein.ui.shippinglabel

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import com.valsaro.coredata.tradein.ShippingLabelPayload
import com.valsaro.pr.mytmobile.R
import java.io.Serializable

@StabilityInferred(parameters = 1)
class ShippingLabelEmailFragmentDirections private constructor() {
    /**
     * Carries the payload plus a flag. The flag is always written, even when it holds the default
     * false.
     */
    data class ActionShippingLabelError(
        val shippingLabelPayload: ShippingLabelPayload,
        val isContentLoaded: Boolean
    ) : NavDirections {
        /**
         * The navigation graph must declare an action with this id for navigate to accept these
         * directions.
         */
        override val actionId: Int = R.id.actionShippingLabelError

        /**
         * The getter builds a new Bundle on every read, so editing a returned Bundle does not
         * change this object.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isContentLoaded", this.isContentLoaded)
                // Same Parcelable-then-Serializable choice and key name as the args class, so the
                // receiving side reads the payload under "shippingLabelPayload".
                if (Parcelable::class.java.isAssignableFrom(ShippingLabelPayload::class.java)) {
                    result.putParcelable("shippingLabelPayload",
                            this.shippingLabelPayload as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ShippingLabelPayload::class.java)) {
                    result.putSerializable("shippingLabelPayload",
                            this.shippingLabelPayload as Serializable)
                } else {
                    throw
                            UnsupportedOperationException(ShippingLabelPayload::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Only the payload is passed to the success destination, with no flag.
     */
    data class ActionShippingLabelSuccess(
        val shippingLabelPayload: ShippingLabelPayload
    ) : NavDirections {
        override val actionId: Int = R.id.actionShippingLabelSuccess

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ShippingLabelPayload::class.java)) {
                    result.putParcelable("shippingLabelPayload",
                            this.shippingLabelPayload as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ShippingLabelPayload::class.java)) {
                    result.putSerializable("shippingLabelPayload",
                            this.shippingLabelPayload as Serializable)
                } else {
                    throw
                            UnsupportedOperationException(ShippingLabelPayload::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * Returning the NavDirections interface keeps the concrete type out of callers' code. For
         * example, actionShippingLabelError(p) gives arguments with isContentLoaded = false and p
         * under "shippingLabelPayload".
         */
        fun actionShippingLabelError(
            shippingLabelPayload: ShippingLabelPayload,
            isContentLoaded: Boolean = false
        ): NavDirections =
                ActionShippingLabelError(shippingLabelPayload, isContentLoaded)

        /**
         * The success path has no optional arguments, so the payload is the only parameter.
         */
        fun actionShippingLabelSuccess(shippingLabelPayload: ShippingLabelPayload): NavDirections =
                ActionShippingLabelSuccess(shippingLabelPayload)
    }
}
