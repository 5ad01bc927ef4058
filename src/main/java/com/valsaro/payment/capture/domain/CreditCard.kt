package com.valsaro.payment.capture.domain

import com.valsaro.payment.capture.R
import java.util.regex.Pattern

/**
 * Mastercard: 51-55 and 2221-2720 prefixes, 16 digits.
 */
object MASTERCARD : CardType(
    id = 2,
    pattern = Pattern.compile("^(5[1-5]|222[1-9]|22[3-9]|2[3-6]|27[01]|2720)[0-9]*$"),
    displayResId = R.drawable.pay_ic_mastercard,
    accountLength = 3,
    maxCardLength = 16,
    minCardLength = 16,
    types = arrayOf("MASTERCARD", "MSCD"),
    displayNameResId = R.string.payments_master_card,
    cardNumberMaskingPattern = CardNumberMaskingPattern.PATTERN_4_4_4_4
)

/**
 * American Express: 34 and 37 prefixes, 15 digits shown 4-6-5, 4-digit security code.
 */
object AMEX : CardType(
    id = 3,
    pattern = Pattern.compile("^3[47][0-9]*$"),
    displayResId = R.drawable.pay_ic_amex,
    accountLength = 4,
    maxCardLength = 15,
    minCardLength = 15,
    types = arrayOf("AMEX", "AMERICANEXPRESS"),
    displayNameResId = R.string.payments_amex_card,
    cardNumberMaskingPattern = CardNumberMaskingPattern.PATTERN_4_6_5
)

/**
 * Discover: 6011, 644-649 and 65 prefixes, 16 digits.
 */
object DISCOVER : CardType(
    id = 4,
    pattern = Pattern.compile("^(6011|64[4-9]|65)[0-9]*$"),
    displayResId = R.drawable.pay_ic_discover,
    accountLength = 3,
    maxCardLength = 16,
    minCardLength = 16,
    types = arrayOf("DISCOVER", "DISC"),
    displayNameResId = R.string.payments_discover_card,
    cardNumberMaskingPattern = CardNumberMaskingPattern.PATTERN_4_4_4_4
)

/**
 * A number whose brand is not known yet: generic icon, 16 digits; no payment API accepts it.
 */
object UNKNOWN_CARD : CardType(
    id = 0,
    pattern = Pattern.compile("^$"),
    displayResId = R.drawable.pay_ic_generic_card,
    accountLength = 3,
    maxCardLength = 16,
    minCardLength = 16,
    types = arrayOf(),
    displayNameResId = R.string.card,
    cardNumberMaskingPattern = CardNumberMaskingPattern.PATTERN_4_4_4_4
)

/**
 * The card brands the payment capture accepts, in the order a number is matched against them.
 */
object CreditCard {
    val supportedCards: List<CardType> = listOf(VISA, MASTERCARD, AMEX, DISCOVER)

    /** The type of a number that matches no supported brand. */
    val defaultCardType: CardType = UNKNOWN_CARD
}
