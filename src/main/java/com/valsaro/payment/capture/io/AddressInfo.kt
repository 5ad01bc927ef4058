package com.valsaro.payment.capture.io

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * This data class contains address information.
 * @property [sameAsShipping] set to true if shipping address same as the billing address
 * @property [billingAddress] contains billing address
 * @property [shippingAddress] contains shipping address
 */
@Parcelize
data class AddressInfo(
    val sameAsShipping: Boolean= true,
    val billingAddress: Address? = null,
    val shippingAddress: Address? = null
    ) : Parcelable
