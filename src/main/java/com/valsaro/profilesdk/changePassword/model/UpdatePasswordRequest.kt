/*
 * Groups OAuth parameters, device key info, the Data payload and optional Security into one
 * request.
 */
package com.valsaro.profilesdk.changePassword.model

data class UpdatePasswordRequest(
    var oauthParams: Map<String, String>,
    val keyInfo: KeyInfo,
    val data: Data,
    var security: Security? = null
)
