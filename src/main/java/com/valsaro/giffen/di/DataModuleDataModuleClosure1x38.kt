/*
 * Supplies Koin with a TmoAnalyticsRepositoryImpl from its no-argument constructor; nothing is
 * resolved from the scope and the ParametersHolder is ignored.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.analytics.tmoanalytics.TmoAnalyticsRepository
import com.valsaro.giffen.data.analytics.tmoanalytics.TmoAnalyticsRepositoryImpl
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataModuleDataModuleClosure1x38 : Lambda<TmoAnalyticsRepository>(2), Function2<Scope, ParametersHolder, TmoAnalyticsRepository> {
    /**
     * Each call of this lambda constructs a new instance.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): TmoAnalyticsRepository = TmoAnalyticsRepositoryImpl()
}
