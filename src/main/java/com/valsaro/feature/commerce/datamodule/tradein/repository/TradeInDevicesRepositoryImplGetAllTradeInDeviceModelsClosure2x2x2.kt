/*
 * Maps a TradeInAllModelsResponseDto to the domain TradeInAllModels through its toModel extension,
 * in a stateless object that works as a plain function.
 */
package com.valsaro.feature.commerce.datamodule.tradein.repository

import com.valsaro.feature.commerce.datamodule.tradein.dto.TradeInAllModelsResponseDto
import com.valsaro.feature.commerce.datamodule.tradein.dto.toModel
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInAllModels

internal object TradeInDevicesRepositoryImplGetAllTradeInDeviceModelsClosure2x2x2 : (TradeInAllModelsResponseDto) -> TradeInAllModels {
    override fun invoke(it: TradeInAllModelsResponseDto): TradeInAllModels {
        return it.toModel()
    }
}
