/*
 * Converts a possibly null ServicesConfigDto into a ServicesConfig by handing its unauth URLs to
 * ApiUrlUnAuthMapper.
 */
package com.valsaro.core.connections.network.config

import com.valsaro.core.common.Mapper
import com.valsaro.database.remoteConfig.ServicesConfig

object ServicesConfigMapper : Mapper<ServicesConfigDto?, ServicesConfig> {
    override fun map(input: ServicesConfigDto?): ServicesConfig {
        // A ServicesConfig is built even for null input; input?.unauth is null whether input or
        // its unauth field is missing.
        return ServicesConfig(
            ApiUrlUnAuthMapper.map(input?.unauth)
        )
    }
}
