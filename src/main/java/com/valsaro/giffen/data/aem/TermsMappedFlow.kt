/*
 * Maps a flow of Boolean refresh flags to LegalTerms. Each collect wraps the downstream collector
 * in a new TermsMappedCollector bound to the repository.
 */
package com.valsaro.giffen.data.aem

import com.valsaro.giffen.core.aem.model.LegalTerms
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TermsMappedFlow(
    private val flow: Flow<Boolean>,
    private val impl: AEMRepositoryImpl,
) : Flow<LegalTerms> {

    override suspend fun collect(collector: FlowCollector<LegalTerms>) {
        flow.collect(TermsMappedCollector(collector, impl))
    }
}
