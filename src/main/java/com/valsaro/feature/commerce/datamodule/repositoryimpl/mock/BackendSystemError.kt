/*
 * Error implementation that is also a DeviceTradeInEligibilityResult, and whose code and both
 * messages are fixed empty strings.
 */
package com.valsaro.feature.commerce.datamodule.repositoryimpl.mock

class BackendSystemError : Error, DeviceTradeInEligibilityResult() {
    override val code: String = ""
    override val systemMessage: String = ""
    override val userMessage: String = ""
}
