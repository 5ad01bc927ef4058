/*
 * Wraps an ActionTokenResponse as a RasResult; @Keep stops shrinkers removing it.
 */
package com.valsaro.ras.sdk

import androidx.annotation.Keep
import com.valsaro.ras.sdk.models.accesstoken.ActionTokenResponse

@Keep
class ActionTokenResult(val actionTokenResponse: ActionTokenResponse) : RasResult()
