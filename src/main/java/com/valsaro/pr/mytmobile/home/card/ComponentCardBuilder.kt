/*
 * Builds the cards nested in a page card into one container, in order, on the main thread.
 * buildPage returns at once, and a coroutine walks each content element's cards. It waits for each
 * card's build job before it starts the next one.
 */
package com.valsaro.pr.mytmobile.home.card

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.render.cardbuilder.CardBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 1)
class ComponentCardBuilder {

    companion object {

        /**
         * This scope is shared by every buildPage call and is never cancelled here, so builds keep
         * running after the caller's screen goes away.
         */
        private val coroutineScope = CoroutineScope(Dispatchers.Main)
        @JvmStatic
        fun buildPage(context: Context, card: CeCard, cardContainer: ViewGroup, anInflater: LayoutInflater?) {
            coroutineScope.launch {
                var job: Job
                // If the payload, the content elements or an element's cards are null, that level
                // is skipped and nothing is built.
                card.payload?.contentElements?.let { contentElements ->
                    for (contentElement in contentElements) {
                        contentElement.cards?.let { cards ->
                            for (card in cards) {
                                job = CardBuilder.buildCard(context, card, cardContainer, anInflater)
                                // Joining here keeps the cards in list order in the container,
                                // because the next build starts only after this one finishes.
                                job.join()
                            }
                        }
                    }
                }

            }
        }
    }
}
