/*
 * A DeviceTradeInEligibilityResult subtype carrying a question's name, description, language and
 * answers; every field defaults to empty, so Questionnaire() needs no arguments.
 */
package com.valsaro.feature.commerce.datamodule.repositoryimpl.mock

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class Questionnaire(
    val answers: ImmutableList<Answer> = persistentListOf(),
    val language: String = "",
    val questionDescription: String = "",
    val questionName: String = "",
) : DeviceTradeInEligibilityResult()
