/*
 * Serializable link nested in an outage notice; each absent field decodes as an empty string.
 */
package com.valsaro.coredata.heimdall.model

import kotlinx.serialization.Serializable

@Serializable
data class FeatureOutageLink(
    val id: String = "",
    val title: String = "",
    val url: String = ""
)
