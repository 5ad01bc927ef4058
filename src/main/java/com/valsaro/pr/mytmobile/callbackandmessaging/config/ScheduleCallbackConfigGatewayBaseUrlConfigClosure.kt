package com.valsaro.pr.mytmobile.callbackandmessaging.config

import com.valsaro.coredata.config.model.Config
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.get

// Loads the app config through the use case resolved from ScheduleCallbackConfig's Koin scope.
internal class ScheduleCallbackConfigGatewayBaseUrlConfigClosure : suspend (CoroutineScope) -> Config {
    /**
     * The scope argument is ignored; the load does not run in it. Resolution goes through
     * ScheduleCallbackConfig because this class is not itself a KoinComponent.
     */
    override suspend fun invoke(scope: CoroutineScope): Config =
        ScheduleCallbackConfig.get<LoadConfigUseCase>()()
}
