/*
 * Koin definition that builds PolicyTermsConditionViewModel from eleven scope-resolved
 * dependencies covering agreement data and content, plan and customer profile lookups, consent PDF
 * content, file saving, analytics parameters and error handling. Every lookup names its type
 * explicitly, so the request does not depend on inference from the constructor parameters.
 */
package com.valsaro.feature.commerce.di

import androidx.lifecycle.SavedStateHandle

import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAgreementAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetConsentPdfContentUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.AgreementAnalyticsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.CartAnalyticsParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCustomerProfileUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.AgreementUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.GetPlanUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.SaveFileUseCase
import com.valsaro.feature.commerce.presentationmodule.cart.policytermcondition.PolicyTermsConditionViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CommerceModuleCommerceModuleClosure1x142 : (Scope, ParametersHolder) -> PolicyTermsConditionViewModel {
    /**
     * Arguments resolve in the order written, so a missing binding throws at its own position and
     * the constructor is never reached.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PolicyTermsConditionViewModel {
        // Two argument names differ from the types they receive: getAgreementUseCase is given an
        // AgreementUseCase and getSaveFileUseCase a SaveFileUseCase, so trace these bindings by
        // type rather than by argument name.
        return PolicyTermsConditionViewModel(
            getAgreementUseCase = scope.get<AgreementUseCase>(),
            globalErrorHandler = scope.get<GlobalErrorHandler>(),
            savedStateHandle = scope.get<SavedStateHandle>(),
            getPlanUseCase = scope.get<GetPlanUseCase>(),
            getCustomerProfileUseCase = scope.get<GetCustomerProfileUseCase>(),
            getAgreementAemContentUseCase = scope.get<GetAgreementAemContentUseCase>(),
            agreementAnalyticsUseCase = scope.get<AgreementAnalyticsUseCase>(),
            analyticsCommonParamsUseCase = scope.get<AnalyticsCommonParamsUseCase>(),
            cartAnalyticsParamsUseCase = scope.get<CartAnalyticsParamsUseCase>(),
            getConsentPdfContentUseCase = scope.get<GetConsentPdfContentUseCase>(),
            getSaveFileUseCase = scope.get<SaveFileUseCase>()
        )
    }
}
