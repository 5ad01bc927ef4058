/*
 * Lifts a flow of LegalTerms into one of RepositoryResult.Success by routing each upstream value
 * through a TermsSuccessCollector. The wrapping runs lazily, once per collect call.
 */
package com.valsaro.giffen.data.aem

import com.valsaro.giffen.core.aem.model.LegalTerms
import com.valsaro.giffen.data.util.repository.RepositoryResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TermsSuccessFlow(private val flow: Flow<LegalTerms>) :
    Flow<RepositoryResult.Success<LegalTerms>> {

    override suspend fun collect(collector: FlowCollector<RepositoryResult.Success<LegalTerms>>) {
        flow.collect(TermsSuccessCollector(collector))
    }
}
