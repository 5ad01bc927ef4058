// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), not served by the registry.
package com.adobe.marketing.mobile.edge.identity;

/** One identity: its id, authentication state and whether it is the primary one. */
public final class IdentityItem {
    private final String id;
    private final AuthenticatedState authenticatedState;
    private final boolean primary;

    public IdentityItem(String id, AuthenticatedState authenticatedState, boolean primary) {
        this.id = id;
        this.authenticatedState = authenticatedState;
        this.primary = primary;
    }
}
