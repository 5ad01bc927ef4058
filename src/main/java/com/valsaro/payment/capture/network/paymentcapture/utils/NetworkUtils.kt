/*
 * Converts card-brand names from strings into domain CardType objects, and converts CardType into
 * the two API-specific type enums. Each conversion accepts only the brands it lists and throws
 * IllegalArgumentException for anything else.
 */
package com.valsaro.payment.capture.network.paymentcapture.utils

import com.valsaro.payment.capture.domain.AMEX
import com.valsaro.payment.capture.domain.CardType
import com.valsaro.payment.capture.domain.CreditCard
import com.valsaro.payment.capture.domain.DISCOVER
import com.valsaro.payment.capture.domain.MASTERCARD
import com.valsaro.payment.capture.domain.VISA
import com.valsaro.payment.capture.guestpay.network.model.nounce.NoncePaymentCard
import com.valsaro.payment.capture.io.apis.model.braavos.spm.CreditCard.Type

@Throws(IllegalStateException::class)
internal fun String.toCardType(): CardType {
    // Compares case-insensitively against every valid name of each supported card, and the first
    // match in supportedCards order wins. Two spellings that differ only in case therefore give
    // the same CardType.
    CreditCard.supportedCards.forEach { cardType ->
        cardType.validNames.forEach { validNames ->
            if (this.equals(validNames, true)) {
                return cardType
            }
        }
    }
    throw IllegalArgumentException("String $this could not be converted to a CardType(VISA, AMEX, DISCOVER, AMERICANEXPRESS)")
}

/**
 * Maps the four listed brands to Type codes. Any other CardType subtype throws.
 */
internal fun CardType.toType(): Type{
    return when (this) {
        is VISA -> Type.VISA
        is MASTERCARD -> Type.MSCD
        is DISCOVER -> Type.DISC
        is AMEX -> Type.AMEX
        else -> throw IllegalArgumentException("CardType could not be converted to TypeCode")
    }
}

/**
 * Same four-brand mapping, but to NoncePaymentCard.TypeCode constants. Other subtypes throw.
 */
internal fun CardType.toTypeCode(): NoncePaymentCard.TypeCode {
    return when (this) {
        is VISA -> NoncePaymentCard.TypeCode.visa
        is MASTERCARD -> NoncePaymentCard.TypeCode.mSCD
        is DISCOVER -> NoncePaymentCard.TypeCode.dISC
        is AMEX -> NoncePaymentCard.TypeCode.amex
        else -> throw IllegalArgumentException("CardType could not be converted to TypeCode")
    }
}
