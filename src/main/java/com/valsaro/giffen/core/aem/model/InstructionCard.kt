/*
 * Serializable card of four required strings; with no defaults, decoding fails when any key is
 * absent.
 */
package com.valsaro.giffen.core.aem.model

import kotlinx.serialization.Serializable

@Serializable
data class InstructionCard(
    val instructionTitle: String,
    val seeInstructionText: String,
    val seeInstructionUrl: String,
    val switchBackInstructionTitle: String,
)
