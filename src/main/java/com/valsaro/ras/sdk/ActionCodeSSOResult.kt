/*
 * Wraps an AuthCodeSSOMFAResponse as a RasResult; @Keep stops shrinkers removing it.
 */
package com.valsaro.ras.sdk

import androidx.annotation.Keep
import auth.AuthCodeSSOMFAResponse

@Keep
class ActionCodeSSOResult(val authCodeSSOMFAResponse: AuthCodeSSOMFAResponse) : RasResult()
