package com.valsaro.pr.mytmobile.analytics.logger

import com.valsaro.coredata.config.model.Config
import kotlinx.coroutines.CoroutineScope

/**
 * Runs initialization with the given config, or with one loaded on demand when none is supplied.
 */
internal class LoggerCheckAndInitializeClosure(
    private val appConfig: Config?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Falls back to loading the config when none was passed in
        val config = appConfig ?: Logger.loadConfigUseCase.value.invoke()
        Logger.initialize(config)
    }
}
