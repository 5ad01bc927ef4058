/*
 * Holds a status code plus an optional error list, null by default.
 */
package com.valsaro.commonssdk.models

import androidx.annotation.Keep

@Keep
data class Status(val code: Int, val error: ArrayList<Error>? = null)
