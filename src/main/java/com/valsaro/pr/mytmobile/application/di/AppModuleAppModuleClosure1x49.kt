/*
 * Koin factory that builds a GetLocationRulesUseCase from two dependencies resolved from the same
 * scope, ignoring the parameters passed to it.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.datarepository.cxsuppression.LocationRulesRepository
import com.valsaro.pr.mytmobile.cxsuppression.GetLocationRulesUseCase
import com.valsaro.pr.mytmobile.preferences.shared.LocationCoordinatesPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x49 : (Scope, ParametersHolder) -> GetLocationRulesUseCase
{
    override fun invoke(scope: Scope, params: ParametersHolder): GetLocationRulesUseCase
    {
        // The arguments are positional: the LocationRulesRepository goes first and the
        // LocationCoordinatesPreferences second. Each comes from its unqualified binding, and Koin
        // throws if either is missing.
        return GetLocationRulesUseCase(
            scope.get<LocationRulesRepository>(
                parameters = null,
                qualifier = null
            ),
            scope.get<LocationCoordinatesPreferences>(
                parameters = null,
                qualifier = null
            )
        )
    }
}
