package com.valsaro.giffen.data.esim

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow used to determine if the device is compatible with hosting multiple eSIMs and/or
 * switching an eSIM to another device.
 */
class EsimRepositoryImplIsDualESimCompatibleInlinedMapClosure(
    private val flow: Flow<Boolean>,
    private val repository: EsimRepositoryImpl
) : Flow<Boolean> {

    /**
     * Collects the upstream flow and passes each value through IsDualESimCompatibleCollector,
     * emitting one Boolean per upstream value.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        flow.collect(IsDualESimCompatibleCollector(collector, repository))
}
