/*
 * Wraps a single consentPDF string, so equality and hashing depend on it alone.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model

data class ConsentPdf(
    val consentPDF: String,
)
