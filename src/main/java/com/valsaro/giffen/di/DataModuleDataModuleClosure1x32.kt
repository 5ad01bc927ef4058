/*
 * Creates a TmoMetaAnalyticsRepositoryImpl with no constructor arguments on each invocation, so
 * this factory reads neither the scope nor the parameter holder.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.meta.TmoMetaAnalyticsRepository
import com.valsaro.giffen.data.meta.TmoMetaAnalyticsRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataModuleDataModuleClosure1x32 : (Scope, ParametersHolder) -> TmoMetaAnalyticsRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): TmoMetaAnalyticsRepository =
        TmoMetaAnalyticsRepositoryImpl()
}
