/*
 * Serializable pair of an account number and an optional PIN.
 */
package com.valsaro.giffen.core.line.model

import kotlinx.serialization.Serializable

@Serializable
data class PortInAccountData(
    val accountNumber: String,
    val pin: String?,
)
