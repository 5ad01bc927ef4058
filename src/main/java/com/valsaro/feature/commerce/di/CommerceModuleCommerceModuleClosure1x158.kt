/*
 * Builds a CommerceFeatureViewModel for Koin from a session id supplied by the caller, plus a
 * token use case, a data-clearing use case and the GlobalErrorHandler resolved from the scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.feature.commerce.domainmodule.oauth.usecase.GetCommerceTokenUseCase
import com.valsaro.feature.commerce.domainmodule.usecases.ClearShoppingExperienceDataUseCase
import com.valsaro.feature.commerce.presentationmodule.CommerceFeatureViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommerceModuleCommerceModuleClosure1x158 :
    Function2<Scope, ParametersHolder, CommerceFeatureViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CommerceFeatureViewModel {
        val getCommerceTokenUseCase: GetCommerceTokenUseCase = scope.get()
        val clearShoppingExperienceDataUseCase: ClearShoppingExperienceDataUseCase = scope.get()
        // Throws DefinitionParameterException when no String parameter was passed
        val sessionId: String = parameters.get()
        val globalErrorHandler: GlobalErrorHandler = scope.get()
        return CommerceFeatureViewModel(
            getCommerceTokenUseCase,
            clearShoppingExperienceDataUseCase,
            sessionId,
            globalErrorHandler
        )
    }
}
