/*
 * Builds a serializable discount-eligibility request for one card number. The companion's
 * getRequest fills every field with fixed values except the card number. It sets an app sales
 * channel and no customer reference. The payment is an activation order whose discount block pairs
 * AUTOPAY with CREATE. The card's other two constructor arguments are null.
 */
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
         * getRequest writes these two constants into the discount block, PAYMENT_OPERATION as
         * recurringPaymentOperation and PAYMENT_TYPE as recurringPaymentType.
         */
        const val PAYMENT_OPERATION = "CREATE"
        const val PAYMENT_TYPE = "AUTOPAY"

        /**
         * cardNumber is not checked here, so an empty or malformed value goes into the PaymentCard
         * unchanged.
         */
        fun getRequest(cardNumber: String): PaymentDiscountEligibilityRequest {
            return PaymentDiscountEligibilityRequest(
                salesChannelReference = SalesChannelReference(SalesChannelId.APP),
                customerReference = null,
                payment = PaymentAppInfo(
                    orderTypes = "ACTIVATION",
                    businessSegment = "POSTPAID",
                    businessUnit = "TMOBILE",
                    programCode = "U1POSTLEGACY",
                    productGroup = "SOFTGOODS",
                    billerCode = "SAMSON",
                    paymentDiscount = PaymentDiscountAppInfo(
                        policyEffectiveDate = null,
                        recurringPaymentType = PAYMENT_TYPE,
                        recurringPaymentOperation = PAYMENT_OPERATION
                    ),
                    paymentInstrument = PaymentInstrumentInfo(
                        paymentCard = PaymentCard(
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
