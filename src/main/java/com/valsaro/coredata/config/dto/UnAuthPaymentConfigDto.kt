/*
 * Holds payment settings decoded with kotlinx.serialization: a native flag, three link objects,
 * three integer amounts and a title.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UnAuthPaymentConfigDto(
    @SerialName("is_native") val isNative: Boolean? = null,
    val link: LanguageModelExternalDto? = null,
    @SerialName("link_pre_paid") val linkPrePaid: LanguageModelExternalDto? = null,
    @SerialName("link_sprint") val linkSprint: LanguageModelExternalDto? = null,
    @SerialName("max_amount") val maxAmount: Int? = null,
    @SerialName("min_amount") val minAmount: Int? = null,
    @SerialName("save_amount") val saveAmount: Int? = null,
    val title: LanguageModelDto? = null
)
