/*
 * Payment settings decoded with kotlinx.serialization: a native flag, three external links,
 * integer amount limits and a localized title.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so each one must be present when decoding.
 */
@Serializable
data class UnAuthPaymentConfigData(
    val isNative: Boolean,
    val link: LanguageModelExternal,
    val linkPrePaid: LanguageModelExternal,
    val linkSprint: LanguageModelExternal,
    val maxAmount: Int,
    val minAmount: Int,
    val saveAmount: Int,
    val title: LanguageModel
)
