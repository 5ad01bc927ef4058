/*
 * Serializable wrapper whose single property, commerce, must be present when decoding.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model

import kotlinx.serialization.Serializable

@Serializable
data class AemData(
    val commerce: AemCommerce
)
