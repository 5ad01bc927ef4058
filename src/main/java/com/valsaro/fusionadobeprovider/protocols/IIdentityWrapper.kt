/*
 * Contract for Identity calls: callbacks return visitor IDs, the Experience Cloud ID, URL
 * variables and decorated URLs, and identifiers are synced singly or as a map.
 */
package com.valsaro.fusionadobeprovider.protocols

import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.VisitorID

interface IIdentityWrapper {

    fun getIdentifiers(callback: AdobeCallback<List<VisitorID>>)

    fun syncIdentifiers(identifiers: Map<String, String>)

    /**
     * Takes an auth state that may be null, unlike syncIdentifier, which requires one.
     */
    fun syncIdentifiers(identifiers: Map<String, String>, visitorIdAuthState: VisitorID.AuthenticationState?)

    fun syncIdentifier(identifierType: String, identifier: String,visitorIdAuthState: VisitorID.AuthenticationState)

    fun getExperienceCloudId(callback: AdobeCallback<String>)

    fun getUrlVariables(callback: AdobeCallback<String>)

    fun appendVisitorInfoForURL(url: String, callback: AdobeCallback<String>)
}
