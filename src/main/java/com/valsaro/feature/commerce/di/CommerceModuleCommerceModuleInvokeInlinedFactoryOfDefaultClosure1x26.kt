/*
 * Builds a ClearShoppingExperienceDataUseCase for Koin by resolving four dependencies from the
 * given scope and passing them in constructor order.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.usecases.ClearCommerceDataUseCase
import com.valsaro.feature.commerce.domainmodule.usecases.ClearShoppingExperienceDataUseCase
import com.valsaro.feature.commerce.domainmodule.usecases.GetShoppingSessionIdUseCase
import com.valsaro.feature.commerce.domainmodule.usecases.SaveShoppingSessionIdUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x26 : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        // Each invoke constructs a new object: the session id getter, then the saver, then
        // ClearCommerceDataUseCase and CommerceGlobalRepository are resolved in that order, and
        // any lookup that throws stops construction.
        return ClearShoppingExperienceDataUseCase(scope.get<GetShoppingSessionIdUseCase>(), scope.get<SaveShoppingSessionIdUseCase>(), scope.get<ClearCommerceDataUseCase>(), scope.get<CommerceGlobalRepository>())
    }
}
