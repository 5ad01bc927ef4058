package com.valsaro.giffen.core.payment

import kotlinx.serialization.Serializable

@Serializable
data class PaymentDiscountEligibilityRequest(
    val salesChannelReference: SalesChannelReference,
    val customerReference: CustomerReference?,
    val payment: PaymentAppInfo
) {
    companion object {
        /**
         * Fed into the discount info as its recurring payment operation and type.
         */
        const val PAYMENT_OPERATION = "CREATE"
        const val PAYMENT_TYPE = "AUTOPAY"

        /**
         * Only the card number varies between calls. Every other field is fixed, and the customer
         * reference, policy date and the card's other two fields are left null.
         */
        fun getRequest(cardNumber: String): PaymentDiscountEligibilityRequest {
            return PaymentDiscountEligibilityRequest(
                salesChannelReference = SalesChannelReference(SalesChannelId.APP),
                customerReference = null,
                payment = PaymentAppInfo(
                    actionCode = "ACTIVATION",
                    customerType = "POSTPAID",
                    brandCode = "TMOBILE",
                    assetType = "U1POSTLEGACY",
                    customerSubType = "SOFTGOODS",
                    salesChannelName = "SAMSON",
                    discountInfo = PaymentDiscountAppInfo(
                        policyEffectiveDate = null,
                        recurringPaymentType = PAYMENT_TYPE,
                        recurringPaymentOperation = PAYMENT_OPERATION
                    ),
                    paymentInfo = PaymentInstrumentInfo(
                        card = PaymentCard(
                            cardNumber,
                            null,
                            null
                        )
                    )
                )
            )
        }
    }
}
