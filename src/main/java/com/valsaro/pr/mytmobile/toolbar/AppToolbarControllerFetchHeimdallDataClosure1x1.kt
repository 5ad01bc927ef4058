/*
 * Requests APP_TOOLBAR features from the controller, maps each emission to an inner flow, handles
 * upstream errors and collects the results, with every stage built around the same controller.
 */
package com.valsaro.pr.mytmobile.toolbar

import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat

/**
 * The opt-in is required because flatMapConcat is an experimental API.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class AppToolbarControllerFetchHeimdallDataClosure1x1(
    private val controller: AppToolbarController,
) : suspend (CoroutineScope) -> Unit {

    // Loads the app toolbar features and hands each result to the controller's collector
    override suspend fun invoke(scope: CoroutineScope) {
        // flatMapConcat finishes each inner flow before it takes the next emission, and catch
        // covers only failures from the stages above it, not ones thrown inside the collector.
        controller.featuresUseCase(TmoFirebasePerformance.ApiHeimdall.APP_TOOLBAR)
            .flatMapConcat(AppToolbarControllerFetchHeimdallDataClosure1x1x1(controller))
            .catch(AppToolbarControllerFetchHeimdallDataClosure1x1x2(controller))
            .collect(HeimdallFlowCollector(controller))
    }
}
