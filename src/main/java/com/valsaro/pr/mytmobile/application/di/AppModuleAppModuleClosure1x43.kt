/*
 * Koin factory that builds a GetAccessibilityConfigurationUseCase from two values taken from the
 * scope's Android context; the parameters holder is ignored.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.accessibility.GetAccessibilityConfigurationUseCase
import com.valsaro.pr.mytmobile.extensions.accessibilityManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating GetAccessibilityConfigurationUseCase instances in Koin DI.
 * Retrieves required dependencies from the Android context.
 */
internal object AppModuleAppModuleClosure1x43 : (Scope, ParametersHolder) -> GetAccessibilityConfigurationUseCase
{
    override fun invoke(scope: Scope, params: ParametersHolder): GetAccessibilityConfigurationUseCase
    {
        // The accessibility manager comes from a project extension property on the Context.
        val accessibilityManager = scope.androidContext().accessibilityManager
        // The resource configuration is read at the moment this factory runs, not when the use
        // case later executes.
        val configuration = scope.androidContext().resources.configuration
        return GetAccessibilityConfigurationUseCase(accessibilityManager, configuration)
    }
}
