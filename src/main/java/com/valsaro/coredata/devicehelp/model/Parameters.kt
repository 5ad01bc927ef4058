package com.valsaro.coredata.devicehelp.model

import kotlinx.serialization.Serializable

/**
 * An absent apns field decodes as an empty list instead of failing.
 */
@Serializable
internal data class Parameters(
    val apns: List<Apn> = listOf(),
)
