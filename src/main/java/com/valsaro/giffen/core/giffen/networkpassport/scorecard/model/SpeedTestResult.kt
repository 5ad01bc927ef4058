/*
 * Serializable record of one speed test, with whole-number download and upload figures given in
 * the units named by units.
 */
package com.valsaro.giffen.core.giffen.networkpassport.scorecard.model

import kotlinx.serialization.Serializable

@Serializable
data class SpeedTestResult(
    val config: Config,
    val device: Device,
    val start: Start,
    val end: End,
    val download: Int,
    val upload: Int,
    val units: String,
    val latency: Latency,
)
