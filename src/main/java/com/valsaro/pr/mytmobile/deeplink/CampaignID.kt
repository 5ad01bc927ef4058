package com.valsaro.pr.mytmobile.deeplink

import android.net.Uri
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.pr.androidcommon.log.TmoLog

object CampaignID {
    /**
     * One stored deep link for the whole process. Each new set replaces the previous one.
     */
    private var campaignUri: Uri? = null

    /**
     * Checks if supplied cta matches the host of the stored deep link
     * @param cta CeCta to check against
     * @return Boolean true if match, false if no deep link is stored
     */
    fun matchesDeepLink(cta: CeCta): Boolean {
        val uri = campaignUri ?: return false
        val deepUri = uri.host
        // The cta id is compared with the host only, ignoring case. A uri without a host never
        // matches.
        val match = cta.ctaId.equals(deepUri, ignoreCase = true)
        TmoLog.d("<Deeplink> does ${cta.ctaId} match $deepUri = $match")
        return match
    }

    /**
     * Returns and nulls campaignID
     * @param cta CeCta to check ctaID
     * @param returnUri return the whole stored uri instead of only its query
     * @return String? campaignID if the cta matches the stored deep link
     */
    fun getCampaignId(cta: CeCta?, returnUri: Boolean): String? =
            cta?.let {
                if (!matchesDeepLink(it)) return@let null
                // The value must be read before the clear below, or it would already be null.
                val inName = if (returnUri) campaignUri.toString()
                else campaignUri?.query
                TmoLog.d("<Deeplink> campaignID string $inName to be used for $cta")
                // Clearing makes the campaign id one-shot. A second call with the same cta returns
                // null because the match then fails.
                setCampaignID(null)
                inName
            }

    /**
     * Get the query off a deep link using a key string
     * @param deepLinkUri deep link uri to use
     * @param query name of query to get from uri
     * @return String? query value if exists
     */
    fun getQueryFromDeepLink(deepLinkUri: Uri, query: String) = deepLinkUri.getQueryParameter(query)

    /**
     * Given a campaign uri extracts and returns the external campaign id (cmpid, else icid), else null
     * @param campaignUri uri to read the query from
     * @return String? value of external campaign id
     */
    fun getExternalCampaignID(campaignUri: Uri?): String? = campaignUri?.let {
        // icid is read only when cmpid is absent. An empty cmpid is returned as is, not passed
        // over.
        val inCampaignID = it.getQueryParameter("cmpid") ?: it.getQueryParameter("icid")
        inCampaignID
    }

    /**
     * Returns if we have cmpid or icid available query key / value
     * @param campaignUri uri to read the query from
     * @return Boolean if there is a non-empty cmpid or icid query value
     */
    fun hasExternalCampaignID(campaignUri: Uri?): Boolean {
        campaignUri ?: return false

        val cmpid = campaignUri.getQueryParameter("cmpid")
        // Unlike the getter above, an empty cmpid counts as missing here, so icid is checked.
        if (cmpid.isNullOrEmpty()) {
            val icid = campaignUri.getQueryParameter("icid")
            return !icid.isNullOrEmpty()
        }

        return true
    }

    /**
     * Sets the stored campaignID deep link
     * @param uri campaignID uri to set
     */
    fun setCampaignID(uri: Uri?) {
        campaignUri = uri
        TmoLog.d("<Deeplink> campaignID value that was set - $uri")
    }
}
