/*
 * Contract for sending an IdentityMap of identities to Edge Identity.
 */
package com.valsaro.fusionadobeprovider.protocols

import com.adobe.marketing.mobile.edge.identity.IdentityMap

interface IEdgeIdentityWrapper {
    fun updateIdentities(identityMap: IdentityMap )
}
