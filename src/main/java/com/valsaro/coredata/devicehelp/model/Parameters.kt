/*
 * Serializable parameter set that carries a list of Apn entries, which is empty when none are
 * given.
 */
package com.valsaro.coredata.devicehelp.model

import kotlinx.serialization.Serializable

@Serializable
data class Parameters(
    val apns: List<Apn> = listOf(),
)
