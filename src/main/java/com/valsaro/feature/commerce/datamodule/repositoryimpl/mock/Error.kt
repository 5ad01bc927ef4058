/*
 * Contract for an error that carries a code plus separate user-facing and system messages.
 */
package com.valsaro.feature.commerce.datamodule.repositoryimpl.mock

interface Error {
    val code: String
    val userMessage: String
    val systemMessage: String
}
