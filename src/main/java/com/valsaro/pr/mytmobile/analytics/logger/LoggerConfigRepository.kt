/*
 * Chooses the logger configuration JSON and turns it into settings data. loggerConfig returns the
 * server-provided object, or a bundled raw default when there is none. getLoggerSettings decodes
 * that object into a DTO and maps it.
 */
package com.valsaro.pr.mytmobile.analytics.logger

import android.content.Context
import com.valsaro.coredata.config.model.Config
import com.valsaro.logrecorder.data.LoggerSettingsConfigData
import com.valsaro.logrecorder.data.LoggerSettingsConfigDto
import com.valsaro.logrecorder.data.LoggerSettingsConfigMapper
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.extensions.getJsonFromRaw
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

class LoggerConfigRepository(private val context: Context, private val jsonParser: Json) {
    private fun loadDefaultConfig(): JsonObject = context.getJsonFromRaw(R.raw.logger_default_config)

    fun getLoggerSettings(loggerConfig: JsonObject?): LoggerSettingsConfigData {
        // Round-trips the JsonObject through its string form. A null argument becomes the text
        // "null", which fails to decode into the DTO, and decoding errors propagate to the caller.
        val logDto = jsonParser.decodeFromString<LoggerSettingsConfigDto>(loggerConfig.toString())
        return LoggerSettingsConfigMapper.map(logDto)
    }

    fun loggerConfig(config: Config?): JsonObject {
        TmoLog.d("<LoggerSDK> Config - Server config is ${config?.loggerConfig?.let { "has loggerConfig." } ?: "missing loggerConfig, using DEFAULT"}")
        // Uses the raw resource only when config or its loggerConfig is null, and the default is
        // read again on every such call.
        return config?.loggerConfig ?: loadDefaultConfig()
    }
}
