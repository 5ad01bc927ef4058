package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.core.common.model.transform
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * A use case that returns a list of available colors to for the provided trade in device
 * criteria.
 */
class GetTradeInDeviceColorsUseCase(
	val tradeInDevicesRepository: TradeInDevicesRepository,
) {
	operator fun invoke(
		make: String,
		model: String,
		memory: String,
	) = flow {
		// Colors come from the same "UPGRADE" model list, filtered without a carrier so every
		// matching color shows.
		val colors =
			tradeInDevicesRepository.getAllTradeInDeviceModels("UPGRADE")
				.transform { listOfAllDevices ->
					listOfAllDevices.productOfferings.filter {
						it.make == make &&
							it.marketingName == model &&
							it.memory == memory
					}.map { it.color }.distinct().sorted()
				}
		emit(colors)
	}.flowOn(Dispatchers.IO)
}
