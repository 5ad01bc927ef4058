package com.valsaro.fusionadobeprovider.protocols

import com.adobe.marketing.mobile.InvalidInitException

/**
 * Seam over the static Signal registration so callers can swap in a test double.
 */
interface ISignalWrapper {

    /**
     * This method is used to register the AEPSignal extension.
     */
    @Throws(InvalidInitException::class)
    fun registerExtension()
}
