package com.valsaro.fusionadobeprovider.protocols

import com.adobe.marketing.mobile.InvalidInitException

/**
 * Seam over the static UserProfile registration so callers can swap in a test double.
 */
interface IUserProfileWrapper {

    /**
     * This method is used to register the UserProfile extension.
     */
    @Throws(InvalidInitException::class)
    fun registerExtension()
}
