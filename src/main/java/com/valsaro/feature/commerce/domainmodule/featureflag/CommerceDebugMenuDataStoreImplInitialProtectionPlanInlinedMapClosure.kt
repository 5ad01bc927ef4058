/*
 * Turns a Preferences flow into a flow of the decoded initial protection plan, with one value for
 * each snapshot, or null when no plan is stored.
 */
package com.valsaro.feature.commerce.domainmodule.featureflag

import androidx.datastore.preferences.core.Preferences
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProtectionPlanOption
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommerceDebugMenuDataStoreImplInitialProtectionPlanInlinedMapClosure(private val upstream: Flow<Preferences>) :
    Flow<ProtectionPlanOption?> {
    override suspend fun collect(collector: FlowCollector<ProtectionPlanOption?>) {
        // The blank check and the JSON decoding happen in InitialProtectionPlanFlowCollector.
        upstream.collect(InitialProtectionPlanFlowCollector(collector))
    }
}
