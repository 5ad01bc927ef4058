/*
 * Carries two optional LanguageModel cart URLs for kotlinx serialization.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when either key is absent.
 */
@Serializable
data class PersistentCartConfigData(
    val cartUrl: LanguageModel? = null,
    val netauthCartUrl: LanguageModel? = null,
)
