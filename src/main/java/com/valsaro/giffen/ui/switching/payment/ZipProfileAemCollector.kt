package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.profile.dto.ProfileResponseDto
import com.valsaro.giffen.util.extension.fetchDabResData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.zip

/**
 * Collector for the outer flow in fetchPaymentAndBillingData.
 * Emits, for each received value, a flow zipping the profile with the switch AEM content.
 */
class ZipProfileAemCollector<T>(
    private val collector: FlowCollector<Flow<Pair<ProfileResponseDto, SwitchAEMContent>>>,
    private val model: PaymentAndBillingViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast assumes the upstream flow emits String values; any other type throws
        // ClassCastException here.
        emitProfileAndContent(value as String)
    }

    private suspend fun emitProfileAndContent(
        `it`: String,
    ) {
        // Each value starts a new profile request zipped with the AEM content, so one pair is
        // emitted only when both flows have produced a value.
        collector.emit(
            model.dabRepository.profile(it).fetchDabResData().zip(
                model.aemRepository.getSwitchContent().fetchDabResData(),
                PaymentAndBillingViewModelFetchPaymentAndBillingDataClosure1x2x1()
            )
        )
    }
}
