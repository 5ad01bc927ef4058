package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.androidcommon.eventbus.EventBus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for EventBus; it takes no dependencies from the scope.
 */
internal object AppModuleAppModuleClosure1x2 : (Scope, ParametersHolder) -> EventBus {
    override fun invoke(scope: Scope, it: ParametersHolder): EventBus {
        return EventBus()
    }
}
