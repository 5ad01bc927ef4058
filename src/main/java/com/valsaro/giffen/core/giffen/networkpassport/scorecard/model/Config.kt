/*
 * Serializable record of a test's configuration. Every field accepts null, and port is kept as
 * text rather than a number.
 */
package com.valsaro.giffen.core.giffen.networkpassport.scorecard.model

import kotlinx.serialization.Serializable

@Serializable
data class Config(
    val testId: String?,
    val serverId: Int?,
    val testMethod: String?,
    val host: String?,
    val port: String?,
    val serverVersion: String?
)
