package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.EvdeDexConfigData
import com.valsaro.coredata.utils.Mapper

/**
 * A missing block gives a config with both values null.
 */
object EvdeDexConfigMapper : Mapper<EvdeDexConfigDto?, EvdeDexConfigData> {
    override fun map(input: EvdeDexConfigDto?): EvdeDexConfigData {
        return EvdeDexConfigData(
            brandId = input?.brandId,
            externalChatUrl = input?.externalChatUrl
        )
    }
}
