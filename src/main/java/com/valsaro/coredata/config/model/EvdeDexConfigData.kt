package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

/**
 * Messaging settings; either value may be absent, and callers pass a null on.
 */
@Serializable
data class EvdeDexConfigData(
    val brandId: String? = null,
    val externalChatUrl: String? = null
)
