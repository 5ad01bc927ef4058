/*
 * Dismisses one card as a suspend function over a coroutine scope: it asks the model's repository
 * to dismiss it and passes each result to DismissCardCollector, while any exception the flow
 * throws is only logged.
 */
package com.valsaro.pr.mytmobile.home

import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.Dismiss
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

internal class CardViewModelDismissCardClosure(
    private val card: CeCard,
    private val model: CardViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The dismiss key joins card id and variant id with a dot, so ids "abc" and "v1" give
        // "abc.v1".
        model.getRepository().dismissCard(
            Dismiss(dismiss = "${card.cardId}.${card.variantId}")
        ).catch { e ->
            TmoLog.e("<Card> Got Exception while dismissing card: $e")
        }.collect(DismissCardCollector)
    }
}
