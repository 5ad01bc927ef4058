package com.valsaro.giffen.ui.instruction.networkpassport.pixel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for the AEM loading flow; emitted values carry no data and are ignored
 * */
object PixelDownloadLoadAemCollector : FlowCollector<Unit> {
    /**
     * Emission only drives the upstream flow to completion, so nothing needs handling per value.
     */
    override suspend fun emit(value: Unit) {
    }
}
