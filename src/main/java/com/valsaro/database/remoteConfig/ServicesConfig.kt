/*
 * Holds the ApiUrls stored under unauth within a remote configuration.
 */
package com.valsaro.database.remoteConfig

data class ServicesConfig(
    val unauth: ApiUrls
)
