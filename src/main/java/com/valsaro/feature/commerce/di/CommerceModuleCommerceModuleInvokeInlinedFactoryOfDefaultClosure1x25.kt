/*
 * Builds an UpdateAuditRecordsUseCase for Koin by resolving its two collaborators from the scope
 * passed to invoke.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedCartIdUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.UpdateAuditRecordsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x25 : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        // Kotlin evaluates arguments left to right, so CartRepository is resolved before
        // GetCachedCartIdUseCase, and a failed lookup throws before any instance exists.
        return UpdateAuditRecordsUseCase(scope.get<CartRepository>(), scope.get<GetCachedCartIdUseCase>())
    }
}
