/*
 * Eligibility result that is also an Error, with an empty code and empty messages.
 */
package com.valsaro.feature.commerce.datamodule.repositoryimpl.mock

internal class UnknownError :
    DeviceTradeInEligibilityResult(),
    Error {
    override val code = ""
    override val systemMessage = ""
    override val userMessage = ""
}
