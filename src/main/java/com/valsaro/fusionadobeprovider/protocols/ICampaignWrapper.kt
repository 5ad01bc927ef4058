package com.valsaro.fusionadobeprovider.protocols

import com.adobe.marketing.mobile.InvalidInitException

/**
 * Seam over the static Campaign registration so callers can swap in a test double.
 */
interface ICampaignWrapper {

    /**
     * This method is used to register the Campaign extension.
     */
    @Throws(InvalidInitException::class)
     fun registerExtension()
}
