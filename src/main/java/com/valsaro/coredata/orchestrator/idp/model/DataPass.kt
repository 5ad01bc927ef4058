/*
 * Serializable data pass record; each field defaults to null, so keys missing from input decode to
 * null.
 */
package com.valsaro.coredata.orchestrator.idp.model

import kotlinx.serialization.Serializable

/**
 * Only price is numeric; limits and durations stay strings.
 */
@Serializable
data class DataPass(
    val dataPassDescription: String? = null,
    val dataPassLimit: String? = null,
    val duration: String? = null,
    val durationUnit: String? = null,
    val dataPassUnit: String? = null,
    val name: String? = null,
    val price: Double? = null,
    val soc: String? = null,
)
