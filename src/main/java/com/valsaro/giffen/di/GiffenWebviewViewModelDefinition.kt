/*
 * Builds GiffenWebviewViewModel only from the caller's parameters: the web URL first, then the
 * back callback. It resolves nothing from the scope.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.ui.webview.GiffenWebviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GiffenWebviewViewModelDefinition :
    Function2<Scope, ParametersHolder, GiffenWebviewViewModel> {
    override fun invoke(viewModel: Scope, parameters: ParametersHolder): GiffenWebviewViewModel =
        GiffenWebviewViewModel(
            webUrl = parameters.component1(),
            navigateBack = parameters.component2(),
        )
}
