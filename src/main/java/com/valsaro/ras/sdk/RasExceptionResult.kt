/*
 * Wraps an Exception as a RasResult so that failures use the same result type.
 */
package com.valsaro.ras.sdk

import androidx.annotation.Keep

@Keep
class RasExceptionResult(val ex: Exception) : RasResult()
