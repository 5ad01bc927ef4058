/*
 * Wraps a SwitchAEMContent flow as a Flow<Unit>. Each collect call subscribes to the upstream flow
 * through AemContentCollector, which fills CreditCheckStatusViewModel fields before forwarding
 * Unit.
 */
package com.valsaro.giffen.ui.switching.account.identity

import com.valsaro.giffen.core.aem.model.SwitchAEMContent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreditCheckStatusViewModelRetrieveCartDetailsInvokeSuspendInlinedMapClosure1x1(
    private val flow: Flow<SwitchAEMContent>,
    private val model: CreditCheckStatusViewModel
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(AemContentCollector(collector, model))
    }
}
