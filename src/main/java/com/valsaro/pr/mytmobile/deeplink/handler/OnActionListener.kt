/*
 * Callbacks for dismissal, dismissing a card at a position, and follow-up CTAs.
 */
package com.valsaro.pr.mytmobile.deeplink.handler

import com.valsaro.cardengine.coredata.cta.CeCta

interface OnActionListener {

    fun onDismiss()
    fun onDismissCard(cta: CeCta, cardPos: Int)
    fun onFollowUpCta(cta: CeCta)
}
