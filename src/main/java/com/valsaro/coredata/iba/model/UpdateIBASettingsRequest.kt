/*
 * Holds an update request's fields as an immutable value that kotlinx.serialization can encode and
 * decode.
 */
package com.valsaro.coredata.iba.model

import com.valsaro.coredata.iba.dto.IBAVault
import kotlinx.serialization.Serializable

/**
 * Because id and vault default to null, input may omit them, while the other four fields are
 * required.
 */
@Serializable
data class UpdateIBASettingsRequest(
    val partner: String,
    val preference: List<String>,
    val program: String,
    val preferenceSetTimestamp: String,
    val id: String? = null,
    val vault: IBAVault? = null
)
