/*
 * Consent states, each paired with the one-letter string held in value.
 */
package com.valsaro.fusioncontract.constants

enum class TmoAdobeEdgeConsentValue(val value: String) {
    OPT_IN("y"),
    OPT_OUT("n"),
    OPT_UNKNOWN("u")
}
