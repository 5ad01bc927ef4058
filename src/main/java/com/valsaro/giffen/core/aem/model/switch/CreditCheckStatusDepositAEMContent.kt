/*
 * Holds eight required strings read and written by kotlinx.serialization; none has a default, so
 * decoding fails if any field is missing.
 */
package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This serial name, not the class name, identifies the type in polymorphic serialization.
 */
@Serializable
@SerialName("com.valsaro.giffen.core.aem.model.switch.CreditCheckStatusDepositAEMContent")
data class CreditCheckStatusDepositAEMContent(
    val title: String,
    val creditReviewText: String,
    val paymentLabel: String,
    val dueMonthly: String,
    val taxText: String,
    val dueToday: String,
    val termsText: String,
    val primaryButton: String,
)
