/*
 * Serializable link nested in an outage notice; id, title and url all default to null.
 */
package com.valsaro.coredata.heimdall.dto

import kotlinx.serialization.Serializable

@Serializable
data class FeatureOutageLinkDTO(
    val id: String? = null,
    val title: String? = null,
    val url: String? = null,
)
