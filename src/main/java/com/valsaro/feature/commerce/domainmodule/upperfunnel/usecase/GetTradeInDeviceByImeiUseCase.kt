/*
 * Looks up trade-in eligibility for an IMEI through SearchTradeInDeviceEligibilityUseCase and
 * turns the first returned device into a pair: (device, null) on success or (null, message)
 * otherwise. The completeness check decides the success branch together with the eligibility flag,
 * and the mapping runs on the IO dispatcher.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductData
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDeviceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/**
 * A use case that handles getting trade in device information based the IMEI.
 */
class GetTradeInDeviceByImeiUseCase(
	val searchTradeInDeviceEligibilityUseCase: SearchTradeInDeviceEligibilityUseCase,
) {
	/**
	 * Checks if the [TradeInDeviceInfo] has all relevant information populated by the service.
	 */
	fun isDeviceInfoComplete(tradeInDeviceInfo: TradeInDeviceInfo): Boolean {
		// Only zero-length strings fail the check, so a whitespace-only value counts as populated,
		// while one empty make among filled fields returns false.
		return listOf(
			tradeInDeviceInfo.imei,
			tradeInDeviceInfo.carrier,
			tradeInDeviceInfo.make,
			tradeInDeviceInfo.model,
			tradeInDeviceInfo.memory,
			tradeInDeviceInfo.color,
		).none(String::isEmpty)
	}

	operator fun invoke(imeiNumber: String) = searchTradeInDeviceEligibilityUseCase(imeiNumber)
		.dataResultMap {
			// Throws NoSuchElementException if either list is empty, and entries after the first
			// are ignored.
			val tradeInDeviceInfo = it.tradeInEligibility.first().tradeInDeviceInfo.first()
			val productData = ProductData(
				tradeInDeviceInfo.carrier,
				tradeInDeviceInfo.make,
				tradeInDeviceInfo.model,
				tradeInDeviceInfo.memory,
				tradeInDeviceInfo.color,
				tradeInDeviceInfo.imei,
				imageUrl = "",
				lineName = "",
				lineNumber = "",
				serialNumber = tradeInDeviceInfo.imei,
				standardTradeInPrice = tradeInDeviceInfo.maxTradeInValue,
				modelName = tradeInDeviceInfo.marketName
			)
			// A missing eligibility status counts as ineligible, since null == true is false.
			if (tradeInDeviceInfo.eligibilityStatus.firstOrNull()?.eligibilityIndicator == true &&
				isDeviceInfoComplete(tradeInDeviceInfo)
			) {
				TradeInDevice(
					productData,
					questions = listOf(),
					verified = false,
					eligibleForPromo = false,
				) to null
			} else {
				// The message is the first ineligible reason's description, falling back to the
				// first device info error, and it is null when both are absent.
				null to (tradeInDeviceInfo.eligibilityStatus.firstOrNull()?.ineligibleReasons
					?.firstOrNull()?.systemDescription
					?: tradeInDeviceInfo.deviceInfoErrorList.firstOrNull()?.systemMessage)
			}
		}.flowOn(Dispatchers.IO)
}
