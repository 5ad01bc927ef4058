/*
 * Callbacks that CeNativeActionDeeplinkHandler invokes on the source fragment for dismiss, card
 * dismissal and follow-up CTAs.
 */
package com.valsaro.cardengine.page.navigation.handler

import com.valsaro.cardengine.coredata.cta.CeCta

interface OnActionListener {
    fun onDismiss()
    fun onDismissCard(cta: CeCta, cardPos: Int)
    fun onFollowUpCta(cta: CeCta)
}
