/*
 * Builds a RemoteConfig from the response DTO, handing the services and pririmex sections to their
 * own mappers.
 */
package com.valsaro.core.connections.network.config

import com.valsaro.core.common.Mapper
import com.valsaro.database.remoteConfig.RemoteConfig

internal object ConfigMapper : Mapper<RemoteConfigResponseDto, RemoteConfig> {
    override fun map(input: RemoteConfigResponseDto): RemoteConfig {
        return RemoteConfig(
            input.version ?: 73,
            ServicesConfigMapper.map(input.services),
            PririmexConfigMapper.map(input.pririmex),
            0L,
        )
    }
}
