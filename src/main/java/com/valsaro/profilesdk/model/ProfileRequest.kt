/*
 * Carries OAuth parameters, an optional mutable token and an auth-code flag.
 */
package com.valsaro.profilesdk.model

import androidx.annotation.Keep

@Keep
data class ProfileRequest (

     val oauthParams: MutableMap<String, String>,

     var token: String?,

     val isAuthCode: Boolean
)
