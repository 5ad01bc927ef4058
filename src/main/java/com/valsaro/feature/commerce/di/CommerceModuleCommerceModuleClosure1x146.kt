/*
 * Builds a ReviewsViewModel for Koin from the product id passed by the caller, plus a
 * ReviewsRepository and ReviewsStrings resolved from the scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ReviewsStrings
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ReviewsRepository
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.reviews.ReviewsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommerceModuleCommerceModuleClosure1x146 :
    Function2<Scope, ParametersHolder, ReviewsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReviewsViewModel {
        // The id is read by position, so it must be the first parameter and must be a String.
        val productId: String = parameters.elementAt(0, String::class)
        return ReviewsViewModel(scope.get<ReviewsRepository>(), productId, scope.get<ReviewsStrings>())
    }
}
