/*
 * Fetches all trade-in offerings for the upgrade flow and emits, once, the carriers that match the
 * given make, model, memory and color, with the work done on the IO dispatcher.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.core.common.model.transform
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * A use case that returns a list of available carriers for the provided trade in device
 * criteria.
 */
class GetTradeInDeviceCarriersUseCase(
	val tradeInDevicesRepository: TradeInDevicesRepository,
) {
	operator fun invoke(
		make: String,
		model: String,
		memory: String,
		color: String,
	) = flow {
		val carriers =
			tradeInDevicesRepository.getAllTradeInDeviceModels("UPGRADE")
				.transform { listOfAllDevices ->
					listOfAllDevices.productOfferings.filter {
						// Matching is exact and case-sensitive, model is compared against
						// marketingName, and repeated carriers collapse to one entry before
						// sorting.
						it.make == make &&
							it.marketingName == model &&
							it.memory == memory &&
							it.color == color
					}.map { it.carrier }.distinct().sorted()
				}
		emit(carriers)
	}.flowOn(Dispatchers.IO)
}
