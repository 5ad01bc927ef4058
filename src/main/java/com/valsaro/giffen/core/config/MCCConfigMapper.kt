/*
 * Maps optional MCC settings to a model; a null DTO or missing field yields the check disabled and
 * the default list of three codes.
 */
package com.valsaro.giffen.core.config

import com.valsaro.giffen.core.config.dto.MCCConfigDto
import com.valsaro.giffen.core.config.model.MCCConfig
import com.valsaro.giffen.core.util.Mapper

object MCCConfigMapper : Mapper<MCCConfigDto?, MCCConfig> {
    override fun map(input: MCCConfigDto?): MCCConfig = MCCConfig(
        enable = input?.enable ?: false,
        allowedMcc = input?.allowedMcc ?: DEFAULT_ALLOWED_MCC_LIST
    )
}
