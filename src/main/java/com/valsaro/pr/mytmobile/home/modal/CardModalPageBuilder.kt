/*
 * Builds the cards inside a card's content elements into one container on the main thread. Each
 * non-null card goes to CardBuilder.buildCard and is awaited before the next starts, so cards are
 * added in list order.
 */
package com.valsaro.pr.mytmobile.home.modal

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsaro.cardengine.dynamic.dynamicbuilder.CardBuilder
import com.valsaro.cardengine.model.Card
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object CardModalPageBuilder {
    private val mainScope = CoroutineScope(Dispatchers.Main)

    fun buildPage(context: Context, card: Card, cardContainer: ViewGroup, anInflater: LayoutInflater?) {
        mainScope.launch {
            // A missing payload or element list ends the build with nothing added, and elements
            // without cards are skipped.
            card.payload ?: return@launch

            card.payload?.contentElements ?: return@launch

            for (item in card.payload?.contentElements!!) {
                item.cards ?: continue

                // Cards are built one after another, each waiting for the previous one to finish.
                for (gridCard in item?.cards!!) {
                    gridCard?.let {
                        CardBuilder.buildCard(context, it, cardContainer, anInflater).join()
                    }
                }
            }
        }
    }
}
