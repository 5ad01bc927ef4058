/*
 * Holds a titled FAQ block with exactly two question-and-answer pairs, decoded through
 * kotlinx.serialization.
 */
package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An explicit serial name keeps the encoded type name fixed even if the class is renamed or moved.
 */
@Serializable
@SerialName("com.valsaro.giffen.core.aem.model.switch.TransferFAQAEMContent")
data class TransferFAQAEMContent(
    val title: String,
    val question1: String,
    val answer1: String,
    val question2: String,
    val answer2: String
){
    companion object {}
}
