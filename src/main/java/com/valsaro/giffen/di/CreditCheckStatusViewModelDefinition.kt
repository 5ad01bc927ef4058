/*
 * Builds CreditCheckStatusViewModel for Koin from the Json instance, the analytics use case and
 * five repositories in the scope, plus two caller parameters.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.data.paymentinfo.PaymentInfoRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.switching.account.identity.CreditCheckStatusViewModel
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreditCheckStatusViewModelDefinition : Function2<Scope, ParametersHolder, CreditCheckStatusViewModel> {
    override fun invoke(viewModel: Scope, parameters: ParametersHolder): CreditCheckStatusViewModel {
        // Parameter 0 is the auto-pay navigation callback and parameter 1 is the credit check
        // status. componentN throws when either value is missing or its type does not match, and
        // each scope lookup throws if no definition is registered for that type.
        return CreditCheckStatusViewModel(
            json = viewModel.get<Json>(),
            analyticsSwitchingUseCase = viewModel.get<AnalyticsSwitchingUseCase>(),
            aemRepository = viewModel.get<AEMRepository>(),
            dabRepository = viewModel.get<DABRepository>(),
            prospectFactRepository = viewModel.get<ProspectFactRepository>(),
            lineInfoRepository = viewModel.get<LineInfoRepository>(),
            paymentInfoRepository = viewModel.get<PaymentInfoRepository>(),
            navigateToAutoPayAction = parameters.component1(),
            creditCheckStatus = parameters.component2(),
        )
    }
}
