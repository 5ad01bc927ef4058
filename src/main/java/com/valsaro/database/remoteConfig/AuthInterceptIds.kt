/*
 * Pairs the customer and prospect intercept ids; both have defaults, so it can be built without
 * arguments.
 */
package com.valsaro.database.remoteConfig

data class AuthInterceptIds(
    val customer: String = "",
    val prospect: String = ""
)
