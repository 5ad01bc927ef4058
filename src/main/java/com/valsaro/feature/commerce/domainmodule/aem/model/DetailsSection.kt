/*
 * Holds one title and subtitle pair, which the send-in and in-store sections keep in lists.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model

import androidx.compose.runtime.Immutable

@Immutable
data class DetailsSection(
    val title: String,
    val subTitle: String
)
