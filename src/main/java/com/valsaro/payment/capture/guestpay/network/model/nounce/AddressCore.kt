/*
 * Models a serializable address payload in which only zip is required, and builds one from a
 * payment form.
 */
package com.valsaro.payment.capture.guestpay.network.model.nounce

import androidx.annotation.Keep
import com.valsaro.payment.capture.domain.PaymentInfoForm
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AddressCore(
    val zip: String,
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val cityName: String? = null,
    val countryCode: String? = null,
    val purposes: Purposes? = null,
    val stateCode: String? = null
) {

    @Keep
    enum class Purposes(val value: String) {
        /**
         * Each constant carries its wire string in value, capitalized unlike the constant name.
         */
        billTo("BillTo"),
        storeAddress("StoreAddress"),
        shipTo("ShipTo")
    }

    companion object {
        @Throws(IllegalStateException::class)
        internal fun from(
            form: PaymentInfoForm
        ): AddressCore {
            // Only zip is copied, via toString; the other six fields keep their null defaults.
            return AddressCore(
                zip = form.zipCode.toString()
            )
        }
    }
}
