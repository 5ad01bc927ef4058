/*
 * Supplies a Koin factory function that returns a ReviewsStrings made by its no-argument
 * constructor.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ReviewsStrings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates instance of [ReviewsStrings] with default values
 */
internal object CommerceModuleCommerceModuleClosure1x81 : (Scope, ParametersHolder) -> ReviewsStrings {
    override fun invoke(
        _scope: Scope,
        _parametersHolder: ParametersHolder
    ): ReviewsStrings {
        // Nothing is read from the scope, so this definition depends on no other binding.
        return ReviewsStrings()
    }
}
