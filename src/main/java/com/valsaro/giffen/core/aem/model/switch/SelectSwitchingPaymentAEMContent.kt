/*
 * Holds the text for a payment-method selection screen as a kotlinx serializable value, so it can
 * be decoded from a content payload. Only title and creditCardTitle must be present; every other
 * field falls back to a built-in English default when its key is missing.
 */
package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name fixes the type's name for polymorphic encoding, even if the class
 * moves. Several defaults contain a literal %@ placeholder that this class never replaces, while
 * selectPaymentSubTitle states its amount directly.
 */
@Serializable
@SerialName("com.valsaro.giffen.core.aem.model.switch.SelectSwitchingPaymentAEMContent")
class SelectSwitchingPaymentAEMContent(
    val title: String,
    val creditCardTitle: String,
    val enrollAutopayTitle: String = "You're enrolling in AutoPay",
    val addPaymentTitle: String = "Add your payment method",
    val enrollAutopaySubtitle: String = "Enter your payment details to automatically pay your bill each month and save %@/month per line.",
    val enrollAutopaySubtitleV2: String = "Enter your payment details to automatically pay your bill each month.",
    val autoPaywithDepositSubtitle: String = "We'll use the payment method you select here for the security deposit due today and your automatic monthly payments.\n\nYou'll save  %@/month per line with AutoPay.",
    val autoPaywithDepositSubtitleV2: String = "We'll use the payment method you select here for the security deposit due today and your automatic monthly payments.",
    val depositOnlySubtitle: String = "Your payment details will be used for your %@ security deposit today.",
    val selectPaymentTitle: String = "Select a payment method",
    val selectPaymentSubTitle: String = "Only debit cards are eligible for the $5/month per line discount.",
    val debitCardTitle: String = "Debit card",
    val creditCardTitleV2: String = "Credit card",
    val applePayTitle: String = "Apple Pay",
    val googlePayTitle: String = "Google Pay",
    val eligibleForDiscount: String = "Eligible for discount",
    val notEligibleForDiscount: String = "Not eligible for discount"
)
