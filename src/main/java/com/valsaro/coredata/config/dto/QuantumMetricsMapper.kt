/*
 * Maps an optional metrics DTO to QuantumMetricsConfigData, replacing each null with a fixed
 * default. A null DTO yields a disabled config with every default string.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.QuantumMetricsConfigData
import com.valsaro.coredata.utils.Mapper

object QuantumMetricsMapper : Mapper<QuantumMetricsDto?, QuantumMetricsConfigData> {
    override fun map(input: QuantumMetricsDto?): QuantumMetricsConfigData {
        // Metrics stay disabled unless the DTO is present and sets enabled to true.
        val enabled = input?.enabled ?: false
        val subscription = input?.subscription ?: "QM_SUBSCRIPTION_PLACEHOLDER"
        val uid = input?.uid ?: "QM_UID_PLACEHOLDER"
        val qmReplayUrl = input?.qmReplayUrl ?: "https://replay.example/#/users/search?autoreplay=true&qmsessioncookie=QM_USER_SESSION_COOKIE&ts=CURRENT_TIMESTAMP_MINUS_12_HOURS-CURRENT_TIMESTAMP_PLUS_12_HOURS"
        return QuantumMetricsConfigData(
            enabled,
            subscription,
            uid,
            qmReplayUrl
        )
    }
}
