/*
 * Holds one image's type, URL and code; the nullable fields have no defaults, so decoding by
 * default requires every key.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import kotlinx.serialization.Serializable

@Serializable
data class Images(
    val imgtype: String?,
    val url: String?,
    val imgcode: String?
)
