/*
 * Creates the ProspectFactRepository from two shared sources: the giffenModuleDataStore extension
 * on the Context resolved from the scope, and the datStateFlow exposed by the resolved
 * DatRepository.
 */
package com.valsaro.giffen.di

import android.content.Context
import com.valsaro.giffen.data.dat.DatRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepositoryImpl
import com.valsaro.giffen.util.extension.giffenModuleDataStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataModuleDataModuleClosure1x22 : (Scope, ParametersHolder) -> ProspectFactRepository {
    /**
     * DatRepository must be resolvable when this runs, and the repository is handed the flow
     * property itself rather than a value read from it.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ProspectFactRepository =
        ProspectFactRepositoryImpl(
            scope.get<Context>().giffenModuleDataStore,
            scope.get<DatRepository>().datStateFlow
        )
}
