// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), not served by the registry.
package com.adobe.marketing.mobile.edge.identity;

public enum AuthenticatedState {
    AUTHENTICATED,
    LOGGED_OUT
}
