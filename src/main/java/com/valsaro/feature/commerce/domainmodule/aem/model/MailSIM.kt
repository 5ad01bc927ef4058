/*
 * Groups seven required, non-null strings, including a link paired with its display text.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model

data class MailSIM(
    val bottomText: String,
    val buttonText: String,
    val descriptionLabelText: String,
    val link: String,
    val linkText: String,
    val subTitle: String,
    val title: String
)
