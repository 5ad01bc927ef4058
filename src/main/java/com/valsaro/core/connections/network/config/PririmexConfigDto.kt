/*
 * Deserializable shape of the Pririmex config, with the nested intercept IDs and services held as
 * their own DTOs.
 */
package com.valsaro.core.connections.network.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PririmexConfigDto(
    @SerialName ("brand_id")
    val brandId: String? = null,
    @SerialName ("intercept_ids")
    val interceptIds: InterceptIdDto? = null,
    @SerialName ("project_id")
    val projectId: String? = null,
    val services: PririmexServiceDto? = null
)
