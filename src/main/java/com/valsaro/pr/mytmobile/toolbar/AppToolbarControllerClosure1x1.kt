package com.valsaro.pr.mytmobile.toolbar

import kotlinx.coroutines.CoroutineScope

/**
 * The block the controller repeats while its lifecycle is at least STARTED: it listens to the
 * event bus until the lifecycle drops below STARTED.
 */
internal class AppToolbarControllerClosure1x1(
    private val controller: AppToolbarController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        controller.listenForBusEvents()
    }
}
