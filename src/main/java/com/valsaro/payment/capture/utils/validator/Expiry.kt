package com.valsaro.payment.capture.utils.validator

import java.util.Calendar

/**
 * True when a card expiry written "MM/yy" lies before the current month; a card is valid through
 * the last day of its expiry month. Text not in that form counts as expired.
 */
fun CharSequence.isExpired(): Boolean {
    val parts = toString().split("/")
    val month = parts.getOrNull(0)?.toIntOrNull() ?: return true
    val year = parts.getOrNull(1)?.toIntOrNull() ?: return true
    if (parts.size != 2 || month !in 1..12) return true
    val now = Calendar.getInstance()
    val currentYear = now.get(Calendar.YEAR) % 100
    val currentMonth = now.get(Calendar.MONTH) + 1
    return year < currentYear || (year == currentYear && month < currentMonth)
}
