package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.androidcommon.memory.Instances
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for EventBus; it takes no dependencies from the scope. The bus is the one in the
 * Instances registry, so Koin's users and the Java callers of Instances.eventBus() share it.
 */
internal object AppModuleAppModuleClosure1x2 : (Scope, ParametersHolder) -> EventBus {
    override fun invoke(scope: Scope, it: ParametersHolder): EventBus {
        return Instances.eventBus()
    }
}
