/*
 * Turns a possibly null settings DTO into GeneralSettingsConfigData by substituting a fixed
 * default for each absent field. Callers therefore always receive a fully populated config, even
 * when no input exists.
 */
package com.valsaro.logrecorder.data

import com.valsaro.logrecorder.services.utils.Mapper

object GeneralSettingsConfigMapper : Mapper<GeneralSettingsConfigDto, GeneralSettingsConfigData> {
    /**
     * A null input makes every safe call yield null, so the result is all defaults: disabled,
     * "verbose" level, 2000 logs per MB, and a purge above 1 MB.
     */
    override fun map(input: GeneralSettingsConfigDto?): GeneralSettingsConfigData {
        val enable = input?.enable ?: false
        val logLevel = input?.logLevel ?: "verbose"
        val numberOfLogsIn1MB = input?.numberOfLogsIn1MB ?: 2000L
        val purgeIfExceedsMB = input?.purgeIfExceedsMB ?: 1L
        val periodicPurgeEnabled = input?.periodicPurgeEnabled ?: true // default
        // 24 * 60L is 1440 minutes, one day. The L makes the product a Long.
        val purgeFrequencyInMin = input?.purgeFrequencyInMin ?: 24 * 60L // default purgeFrequencyInMin
        val overrideConfig = input?.overrideConfig ?: true // default
        val saveLogs = input?.saveLogs ?: true // default
        // The default applies only to a null list, so an empty list is kept as is.
        val buildVariants = input?.buildVariants ?: listOf("debug") // default

        return GeneralSettingsConfigData(
            enable = enable,
            logLevel = logLevel,
            numberOfLogsIn1MB = numberOfLogsIn1MB,
            purgeIfExceedsMB = purgeIfExceedsMB,
            periodicPurgeEnabled = periodicPurgeEnabled,
            purgeFrequencyInMin = purgeFrequencyInMin,
            overrideConfig = overrideConfig,
            saveLogs = saveLogs,
            buildVariants = buildVariants
        )
    }
}
