package com.valsaro.payment.capture.utils.validator

import com.valsaro.payment.capture.domain.CardType

/**
 * Length of a full number of this card type as shown, separators included.
 */
fun CardType.getCardLength(): Int = maxCardNumberLength + maskingPattern.extra
