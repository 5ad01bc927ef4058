/*
 * Wraps any Throwable from the device-validation flow as a general error result and emits it to
 * the collector.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import kotlinx.coroutines.flow.FlowCollector

internal class AddUnknownDeviceImeiViewModelValidateDeviceAndContinueClosure2x1 :
    suspend (FlowCollector<DataResult<Pair<TradeInDevice, String>, ApiError>>, Throwable) -> Unit {
    /**
     * Every Throwable is wrapped, not just API failures, so downstream code receives a DataResult
     * instead of the exception.
     */
    override suspend operator fun invoke(
        collector: FlowCollector<DataResult<Pair<TradeInDevice, String>, ApiError>>,
        error: Throwable
    ) {
        // The error result is created and emitted to the collector.
        collector.emit(DataResult.Error.GeneralError(error))
    }
}
