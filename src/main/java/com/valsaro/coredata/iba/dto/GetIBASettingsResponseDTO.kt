/*
 * Carries IBA settings as a kotlinx.serialization model, pairing string and list fields with
 * nested description, summary and vault objects.
 */
package com.valsaro.coredata.iba.dto

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so input that omits any key still decodes,
 * leaving that field null.
 */
@Serializable
data class GetIBASettingsResponseDTO(
    val allowedIdentifiers: List<String>? = null,
    val allowedPreferences: List<String>? = null,
    val bcMetadata: String? = null,
    val default: Boolean? = null,
    val description: IBADescription? = null,
    val id: String? = null,
    val latestTosURL: String? = null,
    val latestTosVersion: String? = null,
    val partner: String? = null,
    val preferenceSetTimestamp: String? = null,
    val preferences: List<String>? = null,
    val privateVault: String? = null,
    val program: String? = null,
    val summary: IBASummary? = null,
    val tosVersion: String? = null,
    val vault: IBAVault? = null
)
