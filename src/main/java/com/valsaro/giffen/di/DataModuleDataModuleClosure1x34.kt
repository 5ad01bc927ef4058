/*
 * Builds a HeimdallRepository for Koin by resolving a Context from the calling scope and handing
 * only its giffenModuleDataStore to HeimdallRepositoryImpl; the ParametersHolder argument is
 * ignored.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.heimdall.HeimdallRepository
import com.valsaro.giffen.data.heimdall.HeimdallRepositoryImpl
import com.valsaro.giffen.util.extension.giffenModuleDataStore
import android.content.Context
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataModuleDataModuleClosure1x34 : Lambda<HeimdallRepository>(2), Function2<Scope, ParametersHolder, HeimdallRepository> {
    /**
     * scope.get throws if no Context definition is reachable from this scope.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): HeimdallRepository = HeimdallRepositoryImpl(
        scope.get<Context>().giffenModuleDataStore
    )
}
