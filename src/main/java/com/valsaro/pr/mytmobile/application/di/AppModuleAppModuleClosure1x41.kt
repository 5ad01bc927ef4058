/*
 * Builds DeviceHelpUtils for Koin from a single scope lookup, typed by its constructor's first
 * parameter; call parameters are unused.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.devicehelp.util.DeviceHelpUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x41 : (Scope, ParametersHolder) -> DeviceHelpUtils {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceHelpUtils =
        DeviceHelpUtils(scope.get())
}
