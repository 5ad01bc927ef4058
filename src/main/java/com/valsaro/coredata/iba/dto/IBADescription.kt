/*
 * Serializable holder for one nullable text field, en, which decodes as null when absent.
 */
package com.valsaro.coredata.iba.dto

import kotlinx.serialization.Serializable

@Serializable
data class IBADescription(
    val en: String? = null
)
