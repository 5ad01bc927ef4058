/*
 * Holds a link's label, its accompanying text and its url as immutable strings.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model

data class AemContentLink(
    val linkText: String,
    val text: String,
    val url: String

)
