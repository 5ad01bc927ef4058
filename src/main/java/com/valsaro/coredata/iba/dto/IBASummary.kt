/*
 * Serializable holder shaped like IBADescription: one nullable field, en, defaulting to null when
 * absent.
 */
package com.valsaro.coredata.iba.dto

import kotlinx.serialization.Serializable

@Serializable
data class IBASummary(
    val en: String? = null
)
