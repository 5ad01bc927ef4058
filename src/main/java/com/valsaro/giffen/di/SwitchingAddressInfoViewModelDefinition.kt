/*
 * Builds SwitchingAddressInfoViewModel for Koin, resolving the analytics use case and four
 * repositories from the scope and reading five values from the caller's parameters.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.switching.account.address.SwitchingAddressInfoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SwitchingAddressInfoViewModelDefinition : Function2<Scope, ParametersHolder, SwitchingAddressInfoViewModel> {
    override fun invoke(viewModel: Scope, parameters: ParametersHolder): SwitchingAddressInfoViewModel {
        // The parameter order is fixed: navigate-next, navigate-to-contact-info, onHub,
        // isBusinessCustomer, isEntry. Passing fewer than five values throws. Two values of the
        // same type given in swapped positions are accepted without complaint and end up in each
        // other's arguments.
        return SwitchingAddressInfoViewModel(
            analyticsSwitchingUseCase = viewModel.get<AnalyticsSwitchingUseCase>(),
            aemRepository = viewModel.get<AEMRepository>(),
            dabRepository = viewModel.get<DABRepository>(),
            prospectFactRepository = viewModel.get<ProspectFactRepository>(),
            lineInfoRepository = viewModel.get<LineInfoRepository>(),
            navigateNext = parameters.component1(),
            navigateToContactInfo = parameters.component2(),
            onHub = parameters.component3(),
            isBusinessCustomer = parameters.component4(),
            isEntry = parameters.component5(),
        )
    }
}
