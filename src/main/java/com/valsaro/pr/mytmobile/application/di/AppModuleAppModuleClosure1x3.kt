/*
 * Builds an EventBusReplayHandler around the EventBus resolved from the Koin scope, the single
 * dependency it takes; parameters are ignored.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.mytmobile.startup.statemachine.EventBusReplayHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UNUSED_PARAMETER")
internal object AppModuleAppModuleClosure1x3 : Function2<Scope, ParametersHolder, EventBusReplayHandler> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = EventBusReplayHandler(scope.get<EventBus>())
}
