/*
 * Fetches a group of cards as a suspend function over a coroutine scope. It first builds client
 * facts from the CTA, then collects the repository's card flow into a FetchCardsCollector that
 * carries the same refresh and prefetch flags and scope. Missing facts or an exception from the
 * flow publish an error event and finish loading.
 */
package com.valsaro.pr.mytmobile.home

import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.datarepository.model.errors.ErrorEvent
import com.valsaro.pr.mytmobile.cardengine.ClientFactsBuilder
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

internal class CardViewModelFetchCardsClosure1x1(
    private val cta: CeCta,
    private val model: CardViewModel,
    private val cardsGroupName: String,
    private val fromPullRefresh: Boolean,
    private val prefetch: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Building the payload suspends, and a null result means no request is sent.
        val clientFactObject = ClientFactsBuilder.getClientFactsPayloadSuspend(cta)
        if (clientFactObject != null) {
            model.getRepository().getCards(
                cardsGroupName,
                clientFactObject,
                model.headers,
                fromPullRefresh,
            ).catch { e ->
                model.onCardFetchException(e, fromPullRefresh)
                // Only exceptions thrown by the flow reach this block, while error results that
                // arrive as values go to the collector instead.
                model.mutableErrorEvent.value =
                    model.errorHandler.handleRepositoryException(e)
                model.finishLoading(prefetch)
                // The error is traced under the class name of the collector receiving the flow.
                TmoFirebasePerformance.onErrorTrace(
                    TmoFirebasePerformance.ErrorType.API_GET_CARDS,
                    this@catch::class.java.simpleName,
                    null,
                    e.message
                )
            }.collect(
                FetchCardsCollector(
                    model,
                    fromPullRefresh,
                    prefetch,
                    scope
                )
            )
        } else {
            // With no client facts, an Unknown error with code 0 is published and loading finishes
            // without any repository call.
            model.mutableErrorEvent.value = ErrorEvent.Unknown(
                0,
                "CardViewModel, clientFacts object is null"
            )
            model.finishLoading(prefetch)
        }
    }
}
