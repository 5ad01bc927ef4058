/*
 * One selectable data option, with display texts, a soc value and a default flag.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

data class DataOptions(
    val default: Boolean,
    val description: String,
    val displayName: String,
    val label: String,
    val soc: String
)
