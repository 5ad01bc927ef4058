/*
 * Serializable outage notice; any absent field decodes to an empty string or, for the link, null.
 */
package com.valsaro.coredata.heimdall.model

import kotlinx.serialization.Serializable

@Serializable
data class FeatureOutage(
    val title: String = "",
    val message: String = "",
    val link: FeatureOutageLink? = null
)
