/*
 * Carries an immutable, serializable bundle of autopay, deposit and PIN flags, a discount, and
 * bill and fee amounts held as text.
 */
package com.valsaro.giffen.core.payment.model

import kotlinx.serialization.Serializable

/**
 * Properties are encoded by name, so renaming one changes the serialized form.
 */
@Serializable
data class PaymentViewModelData(
    val autopaySelected: Boolean,
    val autopayDiscount: Int,
    val onDepositDue: Boolean,
    val onTmoPinCreated: Boolean,
    val billAmountDue: String,
    val oneTimeFee: String,
)
