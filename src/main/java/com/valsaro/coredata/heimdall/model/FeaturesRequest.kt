/*
 * Serializable request carrying an optional visitor ID; a missing field decodes as null.
 */
package com.valsaro.coredata.heimdall.model

import kotlinx.serialization.Serializable

@Serializable
data class FeaturesRequest(
    val marketingCloudVisitorId: String? = null
)
