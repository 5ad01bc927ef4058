// Stand-in for the FIDO UAF client API (org.fidoalliance), not served by the registry.
package org.fidoalliance.intent.api;

/** The kinds of UAF intent exchanged with a UAF client. */
public enum UAFIntentType {
    DISCOVER,
    CHECK_POLICY,
    UAF_OPERATION
}
