/*
 * Holds one URL string, apigee, which has no default and must always be supplied.
 */
package com.valsaro.database.remoteConfig

data class ApiUrls(
    val apigee: String
)
