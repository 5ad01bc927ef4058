/*
 * Holds a debit card's details, billing address and status as a serializable model, with a nested
 * Type enum that carries a string value.
 */
package com.valsaro.payment.capture.io.apis.model.braavos.spm

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding succeeds when a payload omits any field.
 */
@Serializable
@Keep
data class DebitCard(
    val billingAddress: Address? = null,
    val cardAlias: String? = null,
    val cardHolderFirstName: String? = null,
    val cardHolderLastName: String? = null,
    val cardHolderName: String? = null,
    val cardNumber: String? = null,
    val cvv: String? = null,
    val expirationMonthYear: String? = null,
    val expirationStatus: String? = null,
    val last4CardNumber: String? = null,
    val nickName: String? = null,
    val pin: Int? = null,
    val pinlessDebit: Boolean? = null,
    val status: String? = null,
    val type: Type? = null
){
    @Keep
    public enum class Type(val value: String){
        ;
    }
}
