/*
 * Builds a PririmexConfig from the nullable DTO, using empty strings for missing IDs and passing
 * the nested objects to their own mappers, which receive null when the DTO is null.
 */
package com.valsaro.core.connections.network.config

import com.valsaro.core.common.Mapper
import com.valsaro.database.remoteConfig.PririmexConfig

object PririmexConfigMapper : Mapper<PririmexConfigDto?, PririmexConfig> {
    override fun map(input: PririmexConfigDto?): PririmexConfig {
        // isEnabled depends only on whether a DTO exists, so an empty JSON object still yields an
        // enabled config with blank fields.
        return PririmexConfig(
            isEnabled = input != null,
            brandId = input?.brandId?:"",
            interceptIds = InterceptIdsMapper.map(input?.interceptIds),
            projectId = input?.projectId?:"",
            services = PririmexServiceMapper.map(input?.services),
        )
    }
}
