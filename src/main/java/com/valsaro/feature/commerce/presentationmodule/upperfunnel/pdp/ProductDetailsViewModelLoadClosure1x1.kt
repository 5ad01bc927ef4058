/*
 * Chains two use cases for loading the product details. The customer line lookup starts from
 * inside the trade-in device flow, so the two requests run one after the other and not in
 * parallel.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.CustomerLineData
import kotlinx.coroutines.flow.Flow

// Combines the product information with the trade-in device and the selected line's customer data.
internal class ProductDetailsViewModelLoadClosure1x1(private val model: ProductDetailsViewModel) :
    suspend (ProductInformation) -> Flow<DataResult<Triple<ProductInformation, TradeInDevice?, CustomerLineData>, ApiError>> {
    /**
     * The phone number is read from uiState when each trade-in value arrives, so it reflects
     * selectedLineUpgrade at that moment. With no selected upgrade, the use case receives null.
     */
    override suspend fun invoke(information: ProductInformation): Flow<DataResult<Triple<ProductInformation, TradeInDevice?, CustomerLineData>, ApiError>> = model.getTradeInDeviceUseCase().dataResultFlatMapConcat { tradeInDevice ->
        model.getCustomerLineDetailsUseCase(model.uiState.value.selectedLineUpgrade?.phoneNumber).dataResultMap { Triple(information, tradeInDevice, it) }
    }
}
