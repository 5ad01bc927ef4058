package com.valsaro.logrecorder.data

import com.valsaro.logrecorder.services.utils.Mapper

/**
 * Maps the whole settings DTO by delegating each section to its own mapper
 */
internal object LoggerSettingsConfigMapper :
    Mapper<LoggerSettingsConfigDto, LoggerSettingsConfigData> {
    /**
     * A null DTO or missing section is passed on as null, so each section mapper decides the
     * defaults when a config section is absent.
     */
    override fun map(input: LoggerSettingsConfigDto?) = LoggerSettingsConfigData(
        generalSettings = GeneralSettingsConfigMapper.map(input?.generalSettings),
        consoleSettings = ConsoleSettingsConfigMapper.map(input?.consoleSettings),
        fileSettings = FileSettingsConfigMapper.map(input?.fileSettings),
        remoteSettings = RemoteSettingsConfigMapper.map(input?.remoteSettings),
    )
}
