/*
 * Back-key listener for a card dialog, built in onCeEvent only for ShowCardDialog events. Its
 * onClick casts the stored event back to that type and sends the back CTA to the fragment as a
 * non-nested click on the dialog's card.
 */
package com.valsaro.cardengine.page.pages.cardpage.ui

import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.page.pages.common.CeEvent
import com.valsaro.cardengine.page.pages.common.viewmodel.CeCardViewModel
import com.valsaro.cardengine.render.views.dynamic.DynamicDialog

class CeCardViewFragmentMCardEventObserverOnBackKeyListenerClosure1x1x1(
    private val fragment: CeCardViewFragment,
    private val cta: CeCta,
    private val event: CeEvent,
) : DynamicDialog.OnBackKeyListener {
    override fun onClick() {
        val dialogEvent = event as CeCardViewModel.CardEvent.ShowCardDialog
        fragment.onCardItemClick(cta, dialogEvent.card, false)
    }
}
