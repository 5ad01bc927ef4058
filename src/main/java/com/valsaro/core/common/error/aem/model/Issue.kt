/*
 * Groups the three strings that make up one error text entry.
 */
package com.valsaro.core.common.error.aem.model

data class Issue(
    val title: String,
    val message: String,
    val cta: String
)
