/*
 * Koin factory that returns a new AutoPayConfig built with its no-argument constructor; it uses
 * neither the scope nor the parameters.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.payments.autopay.config.AutoPayConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x56 : (Scope, ParametersHolder) -> AutoPayConfig
{
    override fun invoke(scope: Scope, params: ParametersHolder): AutoPayConfig
    {
        return AutoPayConfig()
    }
}
