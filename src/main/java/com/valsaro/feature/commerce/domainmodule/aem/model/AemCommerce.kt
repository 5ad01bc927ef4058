/*
 * Serializable wrapper whose only field holds the commerce content payload.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model

import kotlinx.serialization.Serializable

@Serializable
data class AemCommerce(
    val content: CommerceContent,
)
