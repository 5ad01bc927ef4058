/*
 * Builds do-not-sell config from a possibly null DTO, hands the blocked list to its own mapper and
 * fills other absent values with defaults.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.DoNotSellConfigData
import com.valsaro.coredata.utils.Mapper

internal object DoNotSellConfigDataMapper : Mapper<DoNotSellConfigDataDto?, DoNotSellConfigData> {
    override fun map(input: DoNotSellConfigDataDto?): DoNotSellConfigData {
        // enabled is always true; a null input passes null to the blocked-list mapper.
        return DoNotSellConfigData(
            enabled = true,
            blockedList = ConfigCCPABlockedListMapper.map(input?.blockedList),
            brandId = input?.brandId ?: "Magenta",
            thresholdMinutes = input?.thresholdMinutes ?: 0
        )
    }
}
