/*
 * Maps optional CCPA config to CcpaConfigData by handing its do-not-sell section to
 * DoNotSellConfigDataMapper.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.CcpaConfigData
import com.valsaro.coredata.utils.Mapper

object CcpaConfigMapper : Mapper<CcpaConfigDto?,CcpaConfigData> {
    override fun map(input: CcpaConfigDto?): CcpaConfigData {
        // A null input passes null on to that mapper.
        return CcpaConfigData(
            doNotSell = DoNotSellConfigDataMapper.map(input?.doNotSell)
        )
    }
}
