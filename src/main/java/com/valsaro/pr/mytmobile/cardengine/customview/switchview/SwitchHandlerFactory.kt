/*
 * Chooses a switch handler by the switch's CTA id. Fingerprint and pre-auth ids each get a new
 * handler that shares this factory's event bus. Any other id is logged and rejected.
 */
package com.valsaro.pr.mytmobile.cardengine.customview.switchview

import com.valsaro.cardengine.render.views.customviews.switchview.SwitchButton
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.androidcommon.log.TmoLog

class SwitchHandlerFactory(val eventBus: EventBus) {
    fun getSwitchHandler(switchButton: SwitchButton): TmoSwitchHandler =
        when (val ctaId = switchButton.contentElement!!.ctaId) {
            PRELOAD_FINGERPRINT_CTA_ID -> BioSwitchHandler(switchButton, eventBus)
            PRE_AUTH_CTA_ID -> PreAuthSwitchHandler(switchButton, eventBus)
            else -> {
                TmoLog.e("<Card> Invalid Cta for native Switch Handling: $ctaId")
                // An unsupported switch fails hard instead of getting a no-op handler.
                throw IllegalStateException("Switch does not provide support for CTA ID: $ctaId")
            }
        }

    companion object {
        private const val PRELOAD_FINGERPRINT_CTA_ID = "fingerprint_cta"
        private const val PRE_AUTH_CTA_ID = "preAuthenticationToggle_cta"
    }
}
