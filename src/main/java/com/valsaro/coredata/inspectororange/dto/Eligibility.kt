/*
 * Serializable pair of nullable esim and psim flags, where null is distinct from false.
 */
package com.valsaro.coredata.inspectororange.dto

import kotlinx.serialization.Serializable

@Serializable
data class Eligibility(
    val esim: Boolean?,
    val psim: Boolean?
)
