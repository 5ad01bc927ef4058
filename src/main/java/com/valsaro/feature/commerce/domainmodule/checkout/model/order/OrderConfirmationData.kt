package com.valsaro.feature.commerce.domainmodule.checkout.model.order

import android.os.Parcelable
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.domainmodule.checkout.model.PaymentCardInfo
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * What the place-order screen hands to the order confirmation screen once an order is placed.
 * The confirmation route carries it as JSON text (confirmOrderDataType), and the back stack entry
 * keeps it as a parcelable. Amounts are the display strings the place-order screen showed.
 */
@Parcelize
@Serializable
data class OrderConfirmationData(
    val total: String? = null,
    val outstandingBalance: Double? = null,
    val extOrderId: String? = null,
    val paymentCardInfo: PaymentCardInfo? = null,
    val shippingAddress: ProfileAddress? = null,
    val orderNumber: String = "",
    val estimatedShippingDate: String? = null,
    val numberOfPhones: Int = 0,
    val subtotal: String? = null,
    val transactionCode: TransactionCode? = null,
    val isEip: Boolean = false,
    val simType: String? = null,
    val purchasedDevsCount: Int = 0,
    val shippingMethodId: String? = null,
    val shippingCost: String? = null,
    val financedAmount: String? = null,
    val downPayment: String? = null,
    val interestFee: String? = null,
    val estimatedTaxesAndFees: String? = null,
    val upfront: String? = null,
    val dueToday: String? = null,
    val dueMonthly: String? = null,
    val shippingFeePerOrder: String? = null,
    val hasTimeLeft: Boolean = false,
    val result: String? = null,
) : Parcelable {
    /** The type of the card the order was paid with, when the order was paid by card. */
    val cardType: String?
        get() = paymentCardInfo?.cardType
}
