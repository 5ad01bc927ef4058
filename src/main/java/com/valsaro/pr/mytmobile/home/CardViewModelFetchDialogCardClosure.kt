/*
 * Fetches a dialog card for a CTA when run in a coroutine scope. Client facts built from the CTA,
 * the group name and the CTA payload headers go to the card engine repository. Exceptions go to a
 * separate catch handler and results go to FetchDialogCardCollector.
 */
package com.valsaro.pr.mytmobile.home

import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.datarepository.model.errors.ErrorEvent
import com.valsaro.pr.mytmobile.cardengine.ClientFactsBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class CardViewModelFetchDialogCardClosure(
    private val cta: CeCta,
    private val model: CardViewModel,
    private val cardsGroupName: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ClientFactsBuilder.getClientFactsPayloadSuspend(cta)?.let { clientFacts ->

            model.cardEngineRepository.getDialogCard(
                cardsGroupName,
                clientFacts,
                cta.ctaPayload?.headers
            )
                .catch(CardViewModelFetchDialogCardClosure1x1x1(model))
                .collect(FetchDialogCardCollector(model))

        } ?: run {
            // With no client facts no request is made, so loading is switched off here and an
            // Unknown error with code 0 is posted instead.
            model.setIsLoading(false)
            val errorMessage = "CardViewModel getDialogCard clientFacts is null"
            model.mutableErrorEvent.value = ErrorEvent.Unknown(0, errorMessage)
        }
    }
}
