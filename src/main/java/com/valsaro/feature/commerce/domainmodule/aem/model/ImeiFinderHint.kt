/*
 * Holds the terms text plus the label and url of its terms link.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model

data class ImeiFinderHint(
    val termsLinkText: String,
    val termsLinkURL: String,
    val termsText: String
)
