/*
 * Contract for updating consents and reading current consents through a callback.
 */
package com.valsaro.fusionadobeprovider.protocols

import com.adobe.marketing.mobile.AdobeCallback

interface IConsentWrapper {
    fun updateConsent(consents: Map<String, Any>)
    fun getConsents(callback: AdobeCallback<Map<String, Any>>)
}
