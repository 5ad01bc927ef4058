package com.valsaro.logrecorder.data

import com.valsaro.logrecorder.services.utils.Mapper

/**
 * Maps the console section; console output is off unless the config turns it on.
 */
object ConsoleSettingsConfigMapper : Mapper<ConsoleSettingsConfigDto, ConsoleSettingsConfigData> {
    override fun map(input: ConsoleSettingsConfigDto?): ConsoleSettingsConfigData =
        ConsoleSettingsConfigData(enable = input?.enable ?: false)
}
