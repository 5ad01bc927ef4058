/*
 * Holds one base URL string per named service, decoded as a serializable config model in which
 * every field except adobe is required.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

/**
 * When decoding, a missing adobe key falls back to its default, while any other missing key makes
 * kotlinx.serialization throw.
 */
@Serializable
data class ApiUrls(
    val orchestrator: String,
    val braavos: String,
    val heimdall: String,
    val cardengine: String,
    val apigee: String,
    val ccpa: String,
    val gateway: String,
    val union: String,
    val vasp: String,
    val sales: String,
    val xecm: String,
    val adobe: String = "https://appwebhook.example/"
)
