/*
 * Converts the nullable remote settings DTO into settings data, filling in defaults.
 */
package com.valsaro.logrecorder.data

import com.valsaro.logrecorder.services.utils.Mapper

object RemoteSettingsConfigMapper : Mapper<RemoteSettingsConfigDto, RemoteSettingsConfigData> {
    /**
     * A null input gives enable false and include types ["debug"]; the Splunk settings always go
     * through their own mapper, even when null.
     */
    override fun map(input: RemoteSettingsConfigDto?): RemoteSettingsConfigData {
        return RemoteSettingsConfigData(
            enable = input?.enable ?: false,
            includeLogTypes = input?.includeLogTypes ?: listOf("debug"),
            splunkSettings = SplunkSettingsConfigMapper.map(input?.splunkSettings),
        )
    }
}
