package com.valsaro.pr.mytmobile.home.card

import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.render.views.dynamic.DynamicDialog
import com.valsaro.pr.mytmobile.common.CardEngineActions

/**
 * Forwards a back key press on a card dialog to the fragment as a click on the dialog's card.
 */
class CardsViewFragmentObserveCardEngineActionsOnBackKeyListenerClosure1x1(
    private val fragment: CardsViewFragment,
    private val cta: CeCta,
    private val actions: CardEngineActions,
) : DynamicDialog.OnBackKeyListener {
    override fun onClick() {
        // The cast throws ClassCastException unless the listener was built for a ShowCardDialog
        // action.
        fragment.onCardItemClick(
            cta,
            (actions as CardEngineActions.ShowCardDialog).card,
            false,
        )
    }
}
