/*
 * Constructs TmoNotificationManager with the Android Context, config loading and analytics
 * reporting taken from Koin, and a coroutine scope made outside the container.
 */
package com.valsaro.pr.mytmobile.application.di

import android.content.Context
import com.valsaro.pr.androidcommon.concurrency.CoroutineScopeBuilder
import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.notifications.TmoNotificationManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UNUSED_PARAMETER")
internal object AppModuleAppModuleClosure1x24 : Function2<Scope, ParametersHolder, TmoNotificationManager> {
    /**
     * The name passed to build is "TmoNotificationManager", the class's simple name; build runs on
     * every invoke, unlike the three get calls that ask Koin.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = TmoNotificationManager(
            scope.get<Context>(),
            scope.get<LoadConfigUseCase>(),
            scope.get<AsyncFusionReporter>(),
            CoroutineScopeBuilder.build(TmoNotificationManager::class.java.simpleName))
}
