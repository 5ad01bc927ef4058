/*
 * Stores a trade-in device through the repository's addUnknownTradeInDevice on the IO dispatcher.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveTempTradeInDeviceUseCase(
    private val tradeInDevicesRepository: TradeInDevicesRepository
) {
    /**
     * The caller suspends until the repository call finishes, and gets back whatever that call
     * returns.
     */
    suspend operator fun invoke(tradeInDevice: TradeInDevice) = withContext(Dispatchers.IO) {
        tradeInDevicesRepository.addUnknownTradeInDevice(tradeInDevice)
    }
}
