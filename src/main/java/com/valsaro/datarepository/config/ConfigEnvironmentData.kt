/*
 * An immutable pair of a base URL and a client key string.
 */
package com.valsaro.datarepository.config

data class ConfigEnvironmentData(
    val baseUrl: String,
    val clientKey: String,
)
