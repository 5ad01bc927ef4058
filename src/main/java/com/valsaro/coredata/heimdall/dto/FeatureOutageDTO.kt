/*
 * Serializable outage notice; each field defaults to null when absent from input.
 */
package com.valsaro.coredata.heimdall.dto

import kotlinx.serialization.Serializable

@Serializable
data class FeatureOutageDTO(
    val title: String? = null,
    val message: String? = null,
    val link: FeatureOutageLinkDTO? = null,
)
