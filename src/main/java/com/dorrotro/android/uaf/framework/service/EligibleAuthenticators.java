/*
 * Pairs the authenticators found eligible with the AAIDs disallowed for them. The fields are raw
 * Lists, and the getters return those same lists typed.
 */
package com.dorrotro.android.uaf.framework.service;

import java.util.List;

public class EligibleAuthenticators {
    public final List authenticators;
    public final List disallowedAAIDs;

    public EligibleAuthenticators(List<Authenticator> authenticators, List<String> disallowedAAIDs) {
        this.authenticators = authenticators;
        this.disallowedAAIDs = disallowedAAIDs;
    }

    public List<Authenticator> getAuthenticators() {
        return authenticators;
    }

    public List<String> getDisallowedAAIDs() {
        return disallowedAAIDs;
    }
}
