package com.valsaro.coredata.iba.model

import kotlinx.serialization.Serializable

/**
 * Request to fetch IBA (Interest-Based Advertising) consent settings.
 *
 * @property partner The partner identifier.
 * @property program The program identifier.
 * @property id The optional consent identifier.
 */
@Serializable
data class GetIBASettingsRequest(
    val partner: String,
    val program: String,
    val id: String? = null
)
