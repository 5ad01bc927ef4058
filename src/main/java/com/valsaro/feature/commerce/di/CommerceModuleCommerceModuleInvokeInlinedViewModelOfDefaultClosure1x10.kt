/*
 * Builds the trade-in questionnaire view model from a dependency scope. It is a two-argument
 * function with the shape of a Koin definition: it takes the scope and the injected parameters,
 * and returns a new instance on each call.
 */
package com.valsaro.feature.commerce.di

import androidx.lifecycle.ViewModel
import com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen.TradeInQuestionnaireViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x10 :
    Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel {
        // Each scope.get() infers its type from the named parameter it fills, so if any of these
        // ten types has no binding, construction fails.
        return TradeInQuestionnaireViewModel(
        getTradeInDeviceUseCase = scope.get(),
        updateSelectedTradeInDeviceUseCase = scope.get(),
        getQuoteForTradeInDeviceUseCase = scope.get(),
        globalErrorHandler = scope.get(),
        tradeInAnalyticsParamsUseCase= scope.get(),
        getTempTradeInDeviceUseCase = scope.get(),
        saveTempTradeInDeviceUseCase = scope.get(),
        getDeviceConditionQuestionsUseCase = scope.get(),
        getAemTradeInQuestionsContentUseCase = scope.get(),
        getProductPromoPricingForTradeInDeviceUseCase = scope.get()
    ) }
}
