/*
 * Closed set of card actions, so a when over them can be exhaustive without an else branch.
 */
package com.valsaro.pr.mytmobile.common

import com.valsaro.cardengine.coredata.CeCard

sealed class CardEngineActions {
    data class ShowCardDialog(val card: CeCard) : CardEngineActions()
    data class ShowErrorCard(val position: Int) : CardEngineActions()
    data class HideSpinnerOnCardView(val position: Int) : CardEngineActions()
    data class UpdateCardAtIndex(val card: CeCard, val index: Int): CardEngineActions()
}
