/*
 * Builds IdentityCheckViewModel for Koin, combining the analytics use case, three repositories and
 * an RSAEncryptTool from the scope with a single navigation callback from the caller.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.switching.account.identity.IdentityCheckViewModel
import com.valsaro.giffen.util.security.RSAEncryptTool
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IdentityCheckViewModelDefinition : Function2<Scope, ParametersHolder, IdentityCheckViewModel> {
    override fun invoke(viewModel: Scope, parameters: ParametersHolder): IdentityCheckViewModel {
        // The only caller parameter is the navigate-next callback. Every other argument is
        // resolved by type from the scope, so a missing definition for any of them throws when the
        // view model is requested.
        return IdentityCheckViewModel(
            analyticsSwitchingUseCase = viewModel.get<AnalyticsSwitchingUseCase>(),
            aemRepository = viewModel.get<AEMRepository>(),
            dabRepository = viewModel.get<DABRepository>(),
            rsaEncryptTool = viewModel.get<RSAEncryptTool>(),
            prospectFactRepository = viewModel.get<ProspectFactRepository>(),
            navigateNext = parameters.component1(),
        )
    }
}
