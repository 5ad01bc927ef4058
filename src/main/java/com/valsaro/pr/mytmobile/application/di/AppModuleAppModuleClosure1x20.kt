/*
 * Koin definition that builds a GetChromeDataUseCase from a repository and a feature use case,
 * both resolved from the scope.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.chrome.usecase.GetChromeDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x20 : (Scope, ParametersHolder) -> GetChromeDataUseCase {
    override fun invoke(scope: Scope, it: ParametersHolder): GetChromeDataUseCase {
        // The two named get() calls resolve by parameter type, so Koin needs definitions for both
        // types or construction fails.
        return GetChromeDataUseCase(
            chromeRepository = scope.get(),
            getFeaturesUseCase = scope.get()
        )
    }
}
