package com.valsaro.analytics

/**
 * Reports to the Fusion analytics providers; PririmexManager reads the Adobe visitor id from it.
 */
interface FusionReporter {
    /**
     * The Adobe Experience Cloud id, or null when it is not known (yet).
     */
    suspend fun getAdobeId(): String?
}
