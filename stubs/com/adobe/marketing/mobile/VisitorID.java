// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), not served by the registry.
package com.adobe.marketing.mobile;

/** One identifier synced through Identity. */
public class VisitorID {
    public enum AuthenticationState {
        UNKNOWN,
        AUTHENTICATED,
        LOGGED_OUT
    }

    private final String idOrigin;
    private final String idType;
    private final String id;
    private final AuthenticationState authenticationState;

    public VisitorID(String idOrigin, String idType, String id, AuthenticationState authenticationState) {
        this.idOrigin = idOrigin;
        this.idType = idType;
        this.id = id;
        this.authenticationState = authenticationState;
    }

    public String getIdOrigin() {
        return idOrigin;
    }

    public String getIdType() {
        return idType;
    }

    public String getId() {
        return id;
    }

    public AuthenticationState getAuthenticationState() {
        return authenticationState;
    }
}
