/*
 * Holds an error code with its readable description, kept from removal by code shrinking.
 */
package com.valsaro.commonssdk.models

import androidx.annotation.Keep

@Keep
data class Error(val code: String, val description: String)
