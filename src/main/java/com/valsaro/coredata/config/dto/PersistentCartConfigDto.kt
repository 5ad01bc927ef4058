/*
 * Holds the two localized cart addresses, plain and netauth, read from snake_case JSON keys.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.LanguageModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null when their key is absent.
 */
@Serializable
data class PersistentCartConfigDto(
    @SerialName("cart_url")
    val cartUrl: LanguageModel? = null,
    @SerialName("netauth_cart_url")
    val netauthCartUrl: LanguageModel? = null
)
