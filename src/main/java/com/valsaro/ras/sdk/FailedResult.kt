/*
 * Error outcome carrying a code, a message and optional actions; error_description defaults to
 * "Unavailable".
 */
package com.valsaro.ras.sdk

import androidx.annotation.Keep

import com.valsaro.ras.sdk.models.accesstoken.Action

@Keep
class FailedResult(
    val errorCode: Int,
    val error: String,
    val error_description: String = "Unavailable",
    val actions: List<Action>? = null
) : RasResult()
