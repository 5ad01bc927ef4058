/*
 * Error implementation whose code and both messages are fixed empty strings.
 */
package com.valsaro.feature.commerce.datamodule.repositoryimpl.mock

class DataNotFoundError : Error {
    override val code: String = ""
    override val systemMessage: String = ""
    override val userMessage: String = ""
}
