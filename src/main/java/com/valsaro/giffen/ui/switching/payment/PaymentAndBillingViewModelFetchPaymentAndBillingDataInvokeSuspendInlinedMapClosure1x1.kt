package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.profile.dto.ProfileResponseDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Outer wrapper flow that collects [source] and maps each value to a zip of profile+AEM.
 */
class PaymentAndBillingViewModelFetchPaymentAndBillingDataInvokeSuspendInlinedMapClosure1x1<T>(
    private val source: Flow<T>,
    private val model: PaymentAndBillingViewModel,
) : Flow<Flow<Pair<ProfileResponseDto, SwitchAEMContent>>> {
    override suspend fun collect(collector: FlowCollector<Flow<Pair<ProfileResponseDto, SwitchAEMContent>>>) {
        // Nothing runs until this flow is collected; each collection collects the source again and
        // wraps each value in a new zipped flow.
        source.collect(ZipProfileAemCollector(collector, model))
    }
}
