/*
 * Holds a status code that defaults to 0, plus a nullable Gson JsonArray.
 */
package com.valsaro.ras.sdk.models

import androidx.annotation.Keep
import com.google.gson.JsonArray

@Keep
data class SprintUserCallBackData (val statusCode: Int = 0, val sprintUrls: JsonArray?)
