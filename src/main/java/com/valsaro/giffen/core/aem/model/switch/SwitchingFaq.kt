/*
 * Holds one titled question and answer pair as a serializable value.
 */
package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serial name stays fixed across class renames.
 */
@Serializable
@SerialName("com.valsaro.giffen.core.aem.model.switch.SwitchingFaq")
data class SwitchingFaq(
    val title: String,
    val question: String,
    val answer: String
)
