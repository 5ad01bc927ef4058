/*
 * Koin definition lambda that creates ChromePreferences with its no-argument constructor, ignoring
 * scope and parameters, and builds a new one on each invocation.
 */
package com.valsaro.datarepository.di

import com.valsaro.datarepository.sharedpreferences.ChromePreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDataRepositoryModuleDataRepositoryModuleClosure1x19 : (Scope, ParametersHolder) -> ChromePreferences {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ChromePreferences()
}
