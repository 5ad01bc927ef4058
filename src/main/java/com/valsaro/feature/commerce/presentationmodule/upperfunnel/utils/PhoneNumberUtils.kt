/*
 * Reformats a phone string from its digits alone, and only exactly ten digits get the
 * parenthesised layout.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.utils

fun formatPhoneNumber(phoneNumber: String): String {
    val digits = phoneNumber.filter { it.isDigit() }
    // Example: "555.123.4567" gives "(555) 123-4567". Nine or eleven digits return the input
    // unchanged.
    return if (digits.length == 10) {
        val areaCode = digits.substring(0, 3)
        val firstPart = digits.substring(3, 6)
        val secondPart = digits.substring(6)
        "($areaCode) $firstPart-$secondPart"
    } else {
        phoneNumber
    }
}
