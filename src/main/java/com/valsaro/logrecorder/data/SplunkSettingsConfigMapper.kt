/*
 * Turns the decoded settings into SplunkSettingsConfigData. Each field comes from the input, or
 * from a fixed default when that field or the whole input is null.
 */
package com.valsaro.logrecorder.data

import com.valsaro.logrecorder.services.utils.Mapper

object SplunkSettingsConfigMapper : Mapper<SplunkSettingsConfigDto, SplunkSettingsConfigData> {
    override fun map(input: SplunkSettingsConfigDto?): SplunkSettingsConfigData {
        val splunkUri = input?.splunkUri ?: "https://log-forwarder.example/v1/"
        val index = input?.index ?: "dab"
        val source = input?.source ?: "logger"
        val periodicSyncEnabled = input?.periodicSyncEnabled ?: false
        // Both frequencies default to 1440 minutes, which is 24 hours.
        val frequencyWifiInMin = input?.frequencyWifiInMin ?: 1440L
        val frequencyCellularInMin = input?.frequencyCellularInMin ?: 1440L
        val successText = input?.successText ?: LanguageModel("","")


        // Arguments are positional, so their order must match the SplunkSettingsConfigData
        // constructor.
        return SplunkSettingsConfigData(
            splunkUri, index, source, periodicSyncEnabled,
            frequencyWifiInMin, frequencyCellularInMin, successText,
        )
    }
}
