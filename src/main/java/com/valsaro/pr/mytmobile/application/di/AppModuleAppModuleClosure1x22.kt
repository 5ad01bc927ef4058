/*
 * Creates a MessagingManager from five Koin-resolved dependencies plus a coroutine scope that is
 * built here rather than taken from the container.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.androidcommon.concurrency.CoroutineScopeBuilder
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.messaging.Messaging
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.message.MessagingManager
import com.valsaro.pr.mytmobile.message.config.EvdeDexConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UNUSED_PARAMETER")
internal object AppModuleAppModuleClosure1x22 : Function2<Scope, ParametersHolder, MessagingManager> {
    /**
     * The last argument calls CoroutineScopeBuilder.build with the class's simple name,
     * "MessagingManager", and that call runs again on every invoke instead of resolving a shared
     * CoroutineScope from Koin.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = MessagingManager(
            scope.get<EventBus>(),
            scope.get<LoginManager>(),
            scope.get<Messaging>(),
            scope.get<EvdeDexConfig>(),
            scope.get<LoadConfigUseCase>(),
            CoroutineScopeBuilder.build(MessagingManager::class.java.simpleName))
}
