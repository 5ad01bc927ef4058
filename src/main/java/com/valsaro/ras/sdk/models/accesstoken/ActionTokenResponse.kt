/*
 * Gson target used when a token reply has an actions key; also holds session number and web view
 * URL.
 */
package com.valsaro.ras.sdk.models.accesstoken

import androidx.annotation.Keep
import com.valsaro.ras.sdk.models.RasResponse

@Keep
class ActionTokenResponse (
    val actions: List<Action>,
    val session_number: String,
    val web_view_url: String
) : RasResponse()
