/*
 * Assembles AEMRepositoryImpl from four scope lookups, each typed by the matching constructor
 * parameter, so reordering that constructor changes which bindings are resolved.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.aem.AEMRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataModuleDataModuleClosure1x26 : (Scope, ParametersHolder) -> AEMRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): AEMRepository =
        AEMRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
