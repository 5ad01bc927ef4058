/*
 * Implements IEdgeIdentityWrapper by handing the given IdentityMap to the Adobe Edge Identity
 * SDK's updateIdentities, and it keeps no state.
 */
package com.valsaro.fusionadobeprovider.wrappers

import com.adobe.marketing.mobile.edge.identity.Identity
import com.adobe.marketing.mobile.edge.identity.IdentityMap
import com.valsaro.fusionadobeprovider.protocols.IEdgeIdentityWrapper

class EdgeIdentityWrapper : IEdgeIdentityWrapper {
    override fun updateIdentities(identityMap: IdentityMap) {
        Identity.updateIdentities(identityMap)
    }
}
