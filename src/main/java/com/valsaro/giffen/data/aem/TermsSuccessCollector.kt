/*
 * Wraps every LegalTerms value in RepositoryResult.Success before passing it on. This path never
 * builds a failure result, and exceptions from emit propagate unchanged.
 */
package com.valsaro.giffen.data.aem

import com.valsaro.giffen.core.aem.model.LegalTerms
import com.valsaro.giffen.data.util.repository.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

class TermsSuccessCollector(
    private val collector: FlowCollector<RepositoryResult.Success<LegalTerms>>
) : FlowCollector<LegalTerms> {

    override suspend fun emit(value: LegalTerms) {
        collector.emit(RepositoryResult.Success(value))
    }
}
