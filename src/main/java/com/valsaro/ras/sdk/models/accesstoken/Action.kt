/*
 * Holds one entry of the actions list in an action token reply: auth methods, email, phone lines
 * and security questions.
 */
package com.valsaro.ras.sdk.models.accesstoken

import androidx.annotation.Keep

@Keep
data class Action(
    val action: String,
    val auth_methods: List<String>,
    val email: String,
    val is_captcha_required: String,
    val msisdns: List<Msisdn>,
    val security_questions: List<SecurityQuestion>,
    val user_preferred_auth_methods: List<String>
)
