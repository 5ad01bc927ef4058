/*
 * Wraps an AccessToken as a RasResult; @Keep stops shrinkers removing it.
 */
package com.valsaro.ras.sdk

import androidx.annotation.Keep
import com.valsaro.ras.sdk.models.AccessToken

@Keep
class AccessTokenResult(val accessToken: AccessToken) : RasResult()
