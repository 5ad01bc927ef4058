/*
 * Builds a ProtectionPlanViewModel by resolving ten collaborators from the Koin scope handed to
 * invoke. They cover plan lookup and adding, P360 content, error handling and several analytics
 * parameter sources. Like the other definitions here, it returns the result typed as ViewModel.
 */
package com.valsaro.feature.commerce.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.AddProtectionPlanAnalyticsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.AddProtectionPlanUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.DeclineProtectionPlanAnalyticsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetP360ContentUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetProtectionPlanUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.P360ReportAnalyticsParamsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.PDPAnalyticsParamsUseCase
import com.valsaro.feature.commerce.presentationmodule.protectionplan.ProtectionPlanViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin definition that builds ProtectionPlanViewModel from scope dependencies
class CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x17 : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * SavedStateHandle is requested through the same scope.get as the use cases, so a binding for
     * it must be resolvable from this scope at creation time or the call throws.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // Named arguments are evaluated in the written order, so the dependencies resolve one
        // after another. If any lookup fails, the exception propagates and no ViewModel is
        // produced.
        return ProtectionPlanViewModel(
            savedStateHandle = scope.get<SavedStateHandle>(),
            protectionPlanUseCase = scope.get<GetProtectionPlanUseCase>(),
            addProtectionPlanUseCase = scope.get<AddProtectionPlanUseCase>(),
            globalErrorHandler = scope.get<GlobalErrorHandler>(),
            p360AnalyticsParamsUseCase = scope.get<P360ReportAnalyticsParamsUseCase>(),
            getP360ContentUseCase = scope.get<GetP360ContentUseCase>(),
            addProtectionPlanAnalyticsUseCase = scope.get<AddProtectionPlanAnalyticsUseCase>(),
            analyticsCommonParamsUseCase = scope.get<AnalyticsCommonParamsUseCase>(),
            pdpAnalyticsParamsUseCase = scope.get<PDPAnalyticsParamsUseCase>(),
            declineProtectionPlanAnalyticsUseCase = scope.get<DeclineProtectionPlanAnalyticsUseCase>(),
        )
    }
}
