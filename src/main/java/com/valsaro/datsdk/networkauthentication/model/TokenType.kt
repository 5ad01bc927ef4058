/*
 * Lists token types for kotlinx serialization; only Bearer is defined.
 */
package com.valsaro.datsdk.networkauthentication.model

import kotlinx.serialization.Serializable

@Serializable
enum class TokenType {
    Bearer
}
