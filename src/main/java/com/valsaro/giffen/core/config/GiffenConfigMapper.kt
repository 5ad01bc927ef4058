/*
 * Builds the top-level config model from its DTO: the prospect section goes through
 * ProspectUnauthMapper, which supplies defaults, while fusionAdobeConfig is copied across
 * unchanged.
 */
package com.valsaro.giffen.core.config

import com.valsaro.giffen.core.config.dto.GiffenConfigDto
import com.valsaro.giffen.core.config.model.GiffenConfig
import com.valsaro.giffen.core.util.Mapper

object GiffenConfigMapper : Mapper<GiffenConfigDto, GiffenConfig> {
    override fun map(input: GiffenConfigDto): GiffenConfig = GiffenConfig(
        prospectUnauth = ProspectUnauthMapper.map(input.prospectUnauthDto),
        fusionAdobeConfig = input.fusionAdobeConfig
    )
}
