package com.valsaro.ras.sdk

import androidx.annotation.Keep

import auth.AuthCode2

/**
 * A null authCode is allowed; the auth code closure then emits nothing.
 */
@Keep
class AuthCodeResult(
    val authCode: AuthCode2? = null
) : RasResult()
