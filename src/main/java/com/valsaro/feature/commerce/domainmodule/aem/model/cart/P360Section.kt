/*
 * Groups three label strings for kotlinx.serialization decoding.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.cart

import kotlinx.serialization.Serializable

/**
 * No defaults, so decoding fails without every key.
 */
@Serializable
data class P360Section(
    val perMonthLabel: String,
    val taxLabel: String,
    val removeLabel: String
)
