/*
 * Implements IIdentityWrapper over the Adobe Identity SDK. Each method forwards its arguments to
 * the matching static Identity call, and results come back through AdobeCallback rather than as
 * return values. The class holds no state, so it adds no ordering rule between calls beyond what
 * the SDK itself imposes.
 */
package com.valsaro.fusionadobeprovider.wrappers

import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.VisitorID
import com.valsaro.fusionadobeprovider.protocols.IIdentityWrapper

class IdentityWrapper : IIdentityWrapper {
    override fun syncIdentifiers(identifiers: Map<String, String>) {
        Identity.syncIdentifiers(identifiers)
    }

    /**
     * The auth state is nullable, so callers without one can use the same entry point. The branch
     * below chooses which SDK overload gets called.
     */
    override fun syncIdentifiers(
        identifiers: Map<String, String>,
        visitorIdAuthState: VisitorID.AuthenticationState?
    ) {
        // With a null auth state the identifiers are synced without a state.
        if (visitorIdAuthState != null)
            Identity.syncIdentifiers(identifiers, visitorIdAuthState)
        else
            Identity.syncIdentifiers(identifiers)
    }

    override fun appendVisitorInfoForURL(url: String, callback: AdobeCallback<String>) {
        Identity.appendVisitorInfoForURL(url, callback)
    }

    override fun getExperienceCloudId(callback: AdobeCallback<String>) {
        Identity.getExperienceCloudId(callback)
    }

    override fun getIdentifiers(callback: AdobeCallback<List<VisitorID>>) {
        Identity.getIdentifiers(callback)
    }

    override fun getUrlVariables(callback: AdobeCallback<String>) {
        Identity.getUrlVariables(callback)
    }

    /**
     * Unlike the map overloads, this single-identifier sync requires a non-null auth state and
     * passes it straight through.
     */
    override fun syncIdentifier(
        identifierType: String,
        identifier: String,
        visitorIdAuthState: VisitorID.AuthenticationState
    ) {
        Identity.syncIdentifier(identifierType, identifier, visitorIdAuthState)
    }
}
