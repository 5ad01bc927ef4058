/*
 * Enum of five codes whose value strings equal their names, including UNKNOWN.
 */
package com.valsaro.coredata.braavos.model

enum class Type(val value: String) {
    VISA("VISA"),
    MSCD("MSCD"),
    AMEX("AMEX"),
    DISC("DISC"),
    UNKNOWN("UNKNOWN"),
}
