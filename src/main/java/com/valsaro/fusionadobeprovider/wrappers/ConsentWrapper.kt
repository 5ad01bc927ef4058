/*
 * Implements IConsentWrapper by passing each call directly to the Adobe Edge Consent SDK. Reads
 * come back through the callback, and updates return nothing.
 */
package com.valsaro.fusionadobeprovider.wrappers

import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.edge.consent.Consent
import com.valsaro.fusionadobeprovider.protocols.IConsentWrapper

class ConsentWrapper : IConsentWrapper {
    override fun getConsents(callback: AdobeCallback<Map<String, Any>>) {
        Consent.getConsents(callback)
    }

    override fun updateConsent(consents: Map<String, Any>) {
        Consent.update(consents)
    }
}
