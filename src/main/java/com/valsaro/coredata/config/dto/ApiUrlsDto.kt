/*
 * Holds service base URLs decoded with kotlinx.serialization; the card_engine key fills
 * cardengine.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The first five fields have no default value, while the last six become null when their key is
 * absent.
 */
@Serializable
data class ApiUrlsDto(
    val orchestrator: String?,
    val braavos: String?,
    val heimdall: String?,
    @SerialName("card_engine") val cardengine: String?,
    val apigee: String?,
    val ccpa: String? = null,
    val gateway: String? = null,
    val vasp: String? = null,
    val union: String? = null,
    val sales: String? = null,
    val xecm: String? = null
)
