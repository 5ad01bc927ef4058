/*
 * Koin factory body that builds ConsentPdfRepository as a ConsentPdfRepositoryImpl over the
 * ConsentPdfApiService resolved from the scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.datamodule.aem.remote.ConsentPdfApiService
import com.valsaro.feature.commerce.datamodule.checkout.repository.ConsentPdfRepositoryImpl
import com.valsaro.feature.commerce.domainmodule.checkout.repository.ConsentPdfRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommerceModuleCommerceModuleClosure1x122 : Function2<Scope, ParametersHolder, ConsentPdfRepository> {
    /**
     * The unqualified lookup ignores p2, and resolution fails if no ConsentPdfApiService
     * definition is reachable from the scope.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ConsentPdfRepository = ConsentPdfRepositoryImpl(
        p1.get<ConsentPdfApiService>(qualifier = null, parameters = null)
    )
}
