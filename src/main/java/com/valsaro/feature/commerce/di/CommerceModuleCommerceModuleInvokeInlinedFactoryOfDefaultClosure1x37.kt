/*
 * Supplies Koin with a new SavePaymentCardMetadataUseCase built around the
 * CommerceGlobalRepository resolved from the given scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.usecases.SavePaymentCardMetadataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x37 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): Any {
        // Both nulls mean no qualifier and no injection parameters, so the unnamed repository
        // binding is the one used.
        val cmr = factory.get<CommerceGlobalRepository>(CommerceGlobalRepository::class, null, null)
        return SavePaymentCardMetadataUseCase(cmr)
    }
}
