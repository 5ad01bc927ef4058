/*
 * Handles CTAs whose url is one of four native action names, acting on the source fragment instead
 * of opening pages. canNavigate accepts exactly those urls, and navigate returns whether the
 * action was carried out. dismiss and dismiss_card are forwarded to the fragment when it
 * implements OnActionListener. refresh_card only checks the payload ids, and refresh_page always
 * returns false.
 */
package com.valsaro.cardengine.page.navigation.handler

import androidx.fragment.app.Fragment

import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.pr.androidcommon.log.TmoLog

import org.koin.core.component.KoinComponent

/**
 * Handle "native" action (dismiss, dismiss_card, refresh_page, refresh_card)
 */
class CeNativeActionDeeplinkHandler : DeeplinkHandler(), KoinComponent {

    /**
     * Compared against cta.url, not against the payload template id.
     */
    companion object {
        const val REFRESH_PAGE = "refresh_page"
        const val REFRESH_CARD = "refresh_card"
        const val DISMISS = "dismiss"
        const val DISMISS_CARD = "dismiss_card"
    }

    override fun canNavigate(cta: CeCta): Boolean {
        return when (cta.url) {
            DISMISS -> true
            DISMISS_CARD -> true
            REFRESH_CARD -> true
            REFRESH_PAGE -> true
            else -> false
        }
    }

    override fun navigate(sourceFragment: Fragment, ctaLink: CeCta, additionalParam: Any?): Boolean {
        when (ctaLink.url) {
            // Refresh page action
            REFRESH_PAGE -> {
                return false
            }
            DISMISS -> {
                // Becomes true only when the source fragment implements OnActionListener and
                // onDismiss ran.
                var isDismiss = false
                // dismiss action
                val onActionListener = (sourceFragment as? OnActionListener)
                onActionListener?.let {
                    it.onDismiss()
                    isDismiss = true
                }

                // check for followUp CTA
                var isFollowUpCta = false
                // Only the first follow-up CTA is forwarded, after onDismiss; an empty or null
                // list falls through to returning isDismiss.
                ctaLink.ctaPayload?.followUpCta?.let {
                    if (it.isNotEmpty()) {
                        onActionListener?.let { listener ->
                            listener.onFollowUpCta(it[0])
                            isFollowUpCta = true
                        }
                        return isFollowUpCta
                    }
                }

                return isDismiss
            }
            REFRESH_CARD -> {
                // checking if page and its card ids are present
                val pageId = ctaLink.ctaPayload?.pageId
                val cardId = ctaLink.ctaPayload?.cardId
                // No refresh happens here; true only reports that both pageId and cardId are
                // present, so a payload lacking cardId logs and returns false.
                if (pageId != null && cardId != null) {
                    return true
                }
                TmoLog.d("<Ce DeepLinks>  Card refresh action failed due to invalid data. PageId: ${ctaLink.ctaPayload?.pageId}, CardId: ${ctaLink.ctaPayload?.cardId}")
                return false
            }
            // Native Dismiss Card action
            DISMISS_CARD -> {
                // get the card position
                if (additionalParam != null && additionalParam is Int) {

                    // trigger dismiss action
                    (sourceFragment as? OnActionListener)?.onDismissCard(ctaLink, additionalParam)
                }
                // Returns true even when additionalParam is not an Int card position or the
                // fragment is not an OnActionListener.
                return true
            }
            else -> {
                // Any other url is reported as not handled.
                TmoLog.d("<Ce DeepLinks> unknown native action: ${ctaLink.ctaPayload?.templateId}")
                return false
            }
        }
    }
}
