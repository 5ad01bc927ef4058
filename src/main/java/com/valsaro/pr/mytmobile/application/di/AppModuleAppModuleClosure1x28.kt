/*
 * Creates an AppIndexManager with its no-argument constructor; neither the Koin scope nor the
 * parameters is used.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.appindex.AppIndexManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UNUSED_PARAMETER")
internal object AppModuleAppModuleClosure1x28 : Function2<Scope, ParametersHolder, AppIndexManager> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = AppIndexManager()
}
