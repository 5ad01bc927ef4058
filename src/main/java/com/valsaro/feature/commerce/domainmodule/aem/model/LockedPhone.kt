/*
 * Groups four required, non-null text strings, compared and copied by value.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model

data class LockedPhone(
    val buttonText: String,
    val descriptionLabelText: String,
    val subTitle: String,
    val title: String
)
