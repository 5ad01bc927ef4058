/*
 * Defines one CardType whose pattern matches digit strings of 3 to 16 characters beginning with 4,
 * while the card length is fixed at 16.
 */
package com.valsaro.payment.capture.domain

import com.valsaro.payment.capture.R

import java.util.regex.Pattern

object VISA : CardType(
    id = 1,
    pattern = Pattern.compile("^4[0-9]{2,12}(?:[0-9]{3})?$"),
    displayResId = R.drawable.pay_ic_visa,
    accountLength = 3,
    maxCardLength = 16,
    minCardLength = 16,
    types = arrayOf("VISA"),
    displayNameResId = R.string.visa_card,
    cardNumberMaskingPattern = CardNumberMaskingPattern.PATTERN_4_4_4_4
)
