/*
 * Wraps a single string value that cannot be null.
 */
package com.valsaro.commonssdk.models

import androidx.annotation.Keep

@Keep
data class Key(
    val test: String,
)
