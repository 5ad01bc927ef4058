/*
 * Holds optional base URLs for three services; null or empty means use the built-in default.
 */
package com.valsaro.cardengine.datarepository.config.domain

data class CeApiUrls(
    val cardengine: String?,
    val apigee: String?,
    val orchestrator: String?
)
