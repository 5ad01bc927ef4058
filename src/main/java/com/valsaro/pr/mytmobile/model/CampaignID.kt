/*
 * Keeps one pending deep-link Uri in process-wide state. setCampaignID stores it, and
 * getCampaignId hands its query or full text to the first CTA whose id contains the Uri host, then
 * clears it so it is used only once.
 */
package com.valsaro.pr.mytmobile.model

import android.net.Uri
import com.valsaro.cardengine.model.cta.Cta
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlin.jvm.JvmStatic

object CampaignID{
    const val CMPID = "cmpid"
    const val ICID = "icid"
    private var campaignUri: Uri? = null

    @JvmStatic
    fun getCampaignId(cta: Cta?, returnUri: Boolean): String? {
        return if (matchesCampaignCta(cta)) {

            val campaignString = if (returnUri) campaignUri.toString() else campaignUri!!.query
            TmoLog.d("<Deeplinks> campaignID string " + campaignString + " to be used for " + cta)
            setCampaignID(null)
            campaignString
        } else null
    }

    @JvmStatic
    private fun matchesCampaignCta(cta: Cta?): Boolean {
        if (campaignUri != null && cta != null) {
            val deepLinkCampaignID = campaignUri!!.host
            // Case-insensitive substring test: host "promo" matches ctaId "HomePromoCard"; a null
            // ctaId gives null and falls through to false.
            val isItCampaign = cta.ctaId?.let {
                it.contains(deepLinkCampaignID!!, true) }
            TmoLog.d("<Deeplinks> does " + cta.ctaId + " match " + deepLinkCampaignID + " = " + isItCampaign)
            if (isItCampaign != null) return isItCampaign
        }
        return false
    }

    @JvmStatic
    fun setCampaignID(uri: Uri?) {
        campaignUri = uri
        TmoLog.d("<Deeplinks> campaignID value that was set - $campaignUri")
    }
}
