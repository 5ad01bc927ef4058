/*
 * Wraps the client's public key, sent with a password update request.
 */
package com.valsaro.profilesdk.changePassword.model

data class Security(
    val clientPublicKey: String,
)
