/*
 * Defines the string constant naming the card page reload event.
 */
package com.valsaro.pr.mytmobile.home.card

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object BusEventsCard {
    const val RELOAD_CARD_PAGE = "card.event.reload_card_page"
}
