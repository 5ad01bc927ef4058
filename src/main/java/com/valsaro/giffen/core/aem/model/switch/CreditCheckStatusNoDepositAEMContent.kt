/*
 * Holds five required display strings; kotlinx.serialization rejects input missing any of them,
 * since none has a default.
 */
package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name repeats the full class path, which polymorphic decoding matches as the type
 * discriminator.
 */
@Serializable
@SerialName("com.valsaro.giffen.core.aem.model.switch.CreditCheckStatusNoDepositAEMContent")
data class CreditCheckStatusNoDepositAEMContent(
    val title: String,
    val subTitle: String,
    val autopayPrimaryButton: String,
    val depositSubtitle: String,
    val depositPrimaryButton: String,
)
