package com.valsaro.fusionadobeprovider.protocols

import com.adobe.marketing.mobile.InvalidInitException

/**
 * Seam over the static Analytics registration so callers can swap in a test double.
 */
interface IAnalyticsWrapper {

    /**
     * This method is used to register the Analytics extension.
     */
    @Throws(InvalidInitException::class)
    fun registerExtension()
}
