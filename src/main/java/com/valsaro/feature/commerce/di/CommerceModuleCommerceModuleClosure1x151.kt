/*
 * Builds a CheckoutViewModel for Koin whose only dependency is the ConsentRepository resolved from
 * the calling scope. Any parameters the caller passes are ignored.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.checkout.repository.ConsentRepository
import com.valsaro.feature.commerce.presentationmodule.checkout.CheckoutViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommerceModuleCommerceModuleClosure1x151 : Function2<Scope, ParametersHolder, CheckoutViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CheckoutViewModel {
        return CheckoutViewModel(scope.get<ConsentRepository>())
    }
}
