/*
 * Supplies ChooseLineToUpgradeViewModel to Koin, resolving landing-screen content, line-upgrade
 * lookup, the error handler, a save use case and a plain String from the scope given to invoke.
 */
package com.valsaro.feature.commerce.di

import androidx.lifecycle.ViewModel
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.feature.commerce.domainmodule.landing.usecase.GetLandingScreenAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.lineupgrade.usecase.GetLineUpgradeUseCase
import com.valsaro.feature.commerce.domainmodule.usecases.SaveSelectedLineUpgradeUseCase
import com.valsaro.feature.commerce.presentationmodule.landing.lineupgrade.ChooseLineToUpgradeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin definition that builds ChooseLineToUpgradeViewModel from scope dependencies
class CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x2 : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // jsonLineUpgradeType is resolved by the type String alone, with no qualifier, so the
        // ViewModel receives whichever unqualified String definition the scope resolves. If there
        // is none, scope.get throws.
        return ChooseLineToUpgradeViewModel(
            aemContentUseCase = scope.get<GetLandingScreenAemContentUseCase>(),
            lineUpgradeUseCase = scope.get<GetLineUpgradeUseCase>(),
            globalErrorHandler = scope.get<GlobalErrorHandler>(),
            saveSelectedLineUpgradeUseCase = scope.get<SaveSelectedLineUpgradeUseCase>(),
            jsonLineUpgradeType = scope.get<String>()
        )
    }
}
