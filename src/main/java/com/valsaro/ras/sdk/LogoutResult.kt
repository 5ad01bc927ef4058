/*
 * Logout outcome; isLoggedOut tells whether the session was ended.
 */
package com.valsaro.ras.sdk

import androidx.annotation.Keep

@Keep
class LogoutResult(
    val isLoggedOut: Boolean
) : RasResult()
