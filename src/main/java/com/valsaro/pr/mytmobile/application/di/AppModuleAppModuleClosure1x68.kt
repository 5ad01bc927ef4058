/*
 * Koin definition whose result is typed as the TmoAppUpdateRepository interface but is always a
 * TmoAppUpdateRepositoryImpl.
 */
package com.valsaro.pr.mytmobile.application.di

import android.content.Context
import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import com.valsaro.pr.mytmobile.update.TmoAppUpdateRepository
import com.valsaro.pr.mytmobile.update.TmoAppUpdateRepositoryImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x68 : Lambda<TmoAppUpdateRepository>(2), Function2<Scope, ParametersHolder,
    TmoAppUpdateRepository> {
  public final override fun invoke(scope: Scope, parameters: ParametersHolder): TmoAppUpdateRepository {
    // The implementation takes a Context and a GetFeaturesUseCase from the scope, and the
    // injection parameters are not used.
    return TmoAppUpdateRepositoryImpl(scope.get<Context>(), scope.get<GetFeaturesUseCase>())
  }
}
