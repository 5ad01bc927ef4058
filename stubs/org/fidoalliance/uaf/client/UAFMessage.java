// Stand-in for the FIDO UAF client API (org.fidoalliance), not served by the registry.
package org.fidoalliance.uaf.client;

import com.google.gson.JsonObject;

/** A UAF protocol message with optional extra data, as passed between app and UAF client. */
public class UAFMessage {
    public String uafProtocolMessage;
    public JsonObject additionalData;
}
