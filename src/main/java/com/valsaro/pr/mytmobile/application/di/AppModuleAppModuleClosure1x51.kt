/*
 * Koin factory that builds an AutoPayAnalytics from an accessibility manager and the LoginManager,
 * both resolved from the scope.
 */
package com.valsaro.pr.mytmobile.application.di

import android.content.Context
import com.valsaro.pr.mytmobile.extensions.accessibilityManager
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.payments.autopay.analytics.AutoPayAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x51 : (Scope, ParametersHolder) -> AutoPayAnalytics
{
    override fun invoke(scope: Scope, params: ParametersHolder): AutoPayAnalytics
    {
        return AutoPayAnalytics(
            scope.get<Context>(parameters = null).accessibilityManager,
            scope.get<LoginManager>(
                parameters = null,
                qualifier = null
            )
        )
    }
}
