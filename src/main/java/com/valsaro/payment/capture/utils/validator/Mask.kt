package com.valsaro.payment.capture.utils.validator

/**
 * True when the text is a masked value ('*' stand for the hidden digits).
 */
fun CharSequence.isMask(): Boolean = contains('*')
