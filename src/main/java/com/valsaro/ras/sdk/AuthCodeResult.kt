/*
 * Successful auth-code outcome; authCode may be null, which callers must handle.
 */
package com.valsaro.ras.sdk

import androidx.annotation.Keep

import com.valsaro.commonssdk.models.AuthCode

@Keep
class AuthCodeResult(
    val authCode: AuthCode? = null
) : RasResult()
