/*
 * Data class that is a DeviceTradeInEligibilityResult subtype, with all three strings defaulting
 * to empty.
 */
package com.valsaro.feature.commerce.datamodule.repositoryimpl.mock

data class Answer(
    val answerDescription: String = "",
    val answerName: String = "",
    val priority: String = ""
) : DeviceTradeInEligibilityResult()
