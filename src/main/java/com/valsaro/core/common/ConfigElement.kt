/*
 * Holds one configuration entry: its lookup key, group, and untyped values.
 */
package com.valsaro.core.common

data class ConfigElement(
    val key: String,
    val group: String,
    val values: Any
)
