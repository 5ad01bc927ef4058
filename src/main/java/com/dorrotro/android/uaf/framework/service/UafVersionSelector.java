/*
 * Parses the request's JSON array of UAF messages, keeps the first message of each protocol
 * version that FC_VERSION_SET maps to an engine, and has that engine parse it.
 * getAvailableMessages then asks each kept message's engine for its authenticators and caches the
 * list on the SupportedMessage, so later calls reuse it until resetSupportedMessageMap clears
 * every cache. The constructor throws rather than leave the map empty, so a built selector always
 * holds at least one message.
 */
package com.dorrotro.android.uaf.framework.service;

import com.dorrotro.android.client.asm.api.uaf.json.Version;
import com.dorrotro.android.client.extension.ExtensionManager;
import com.dorrotro.android.client.utils.Outcome;
import com.garletra.uaf.ver0100.engine.UafEngine;
import com.garletra.uaf.ver0100.types.UafException;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks, from the request's UAF messages (one per protocol version), those this client speaks,
 * and for each the authenticators that serve it.
 */
public class UafVersionSelector {

    /** The protocol versions this client handles, with the engine of each. */
    public static final Map<Version, UafEngine> FC_VERSION_SET;
    /** The protocol versions each assertion scheme can be used with. */
    public static final Map<String, List<Version>> AS_UPV_SET;

    static {
        // Only version 1.0 gets an engine, so only request messages whose upv is 1.0 are kept; the
        // lookup by a freshly built Version finds this entry only if Version compares by its two
        // numbers.
        Map<Version, UafEngine> versions = new LinkedHashMap<>();
        versions.put(new Version((short) 1, (short) 0), new UafEngine());
        FC_VERSION_SET = Collections.unmodifiableMap(versions);
        Map<String, List<Version>> schemes = new HashMap<>();
        // A scheme may list versions, such as 1.1 here, that FC_VERSION_SET has no engine for.
        schemes.put("UAFV1TLV", Arrays.asList(new Version((short) 1, (short) 0), new Version((short) 1, (short) 1)));
        AS_UPV_SET = Collections.unmodifiableMap(schemes);
    }

    /**
     * Pairs a version's engine with its parsed message; authenticators stays null until
     * getAvailableMessages fills it, so null means not yet selected while an empty list means
     * selected with none found.
     */
    public static class SupportedMessage {
        public final UafEngine uafEngine;
        public final Object uafMessage;
        public List<Authenticator> authenticators;
        public ExtensionManager extensionManager;

        public SupportedMessage(UafEngine uafEngine, Object uafMessage) {
            this.uafEngine = uafEngine;
            this.uafMessage = uafMessage;
        }
    }

    private final UafProcessor.UafRequestTask task;
    /**
     * Keyed by version, in the order each version first appears in the request.
     */
    private final Map<Version, SupportedMessage> supported = new LinkedHashMap<>();

    /**
     * Parses the request; a request with no message of a known version is NOT_COMPATIBLE.
     */
    public UafVersionSelector(UafProcessor.UafRequestTask task) {
        this.task = task;
        JsonArray messages;
        try {
            // A null message string raises NullPointerException and valid JSON that is not an
            // array raises IllegalStateException; both become PROTOCOL_ERROR like malformed JSON.
            messages = JsonParser.parseString(task.mUafMessage).getAsJsonArray();
        } catch (JsonParseException | IllegalStateException | NullPointerException e) {
            throw new UafException(Outcome.PROTOCOL_ERROR);
        }
        for (JsonElement message : messages) {
            // One element that is not an object fails the whole request, not just that element.
            if (!message.isJsonObject()) {
                throw new UafException(Outcome.PROTOCOL_ERROR);
            }
            JsonObject header = message.getAsJsonObject().getAsJsonObject("header");
            JsonObject upv = header != null ? header.getAsJsonObject("upv") : null;
            // A missing header, upv, major or minor is a protocol error, unlike an unknown
            // version, which is only skipped.
            if (upv == null || !upv.has("major") || !upv.has("minor")) {
                throw new UafException(Outcome.PROTOCOL_ERROR);
            }
            Version version = new Version(upv.get("major").getAsShort(), upv.get("minor").getAsShort());
            UafEngine engine = FC_VERSION_SET.get(version);
            // Duplicates are dropped: for a request with versions 1.1, 1.0, 1.0, the 1.1 message
            // is skipped and only the first 1.0 message is parsed.
            if (engine != null && !supported.containsKey(version)) {
                supported.put(version, new SupportedMessage(engine, engine.parseRequest(message)));
            }
        }
        // NOT_COMPATIBLE here means well-formed messages were found, but none of them has a known
        // version.
        if (supported.isEmpty()) {
            throw new UafException(Outcome.NOT_COMPATIBLE);
        }
    }

    /**
     * The live map is returned, so callers see the authenticator lists that later calls fill in.
     */
    public Map<Version, SupportedMessage> getSupportedMessageMap() {
        return supported;
    }

    /**
     * The messages some authenticator can serve, with their authenticators; selection (which may
     * ask the user) runs once until the map is reset. None: NO_MATCH.
     */
    public List<SupportedMessage> getAvailableMessages() {
        List<SupportedMessage> available = new ArrayList<>();
        UafException lastError = null;
        for (SupportedMessage message : supported.values()) {
            if (message.authenticators == null) {
                try {
                    message.authenticators = message.uafEngine.getAuthenticators(task, message.uafMessage);
                } catch (UafException e) {
                    // Only NO_MATCH is tolerated per message; any other error aborts the whole
                    // selection. After a NO_MATCH, authenticators stays null, so the next call
                    // asks that engine again.
                    if (e.error() != Outcome.NO_MATCH) {
                        throw e;
                    }
                    lastError = e;
                    continue;
                }
            }
            // When mCheckPolicy is set, a message is kept even with an empty authenticator list.
            if (!message.authenticators.isEmpty() || task.mCheckPolicy) {
                available.add(message);
            }
        }
        if (available.isEmpty()) {
            // The last NO_MATCH seen is rethrown so its details reach the caller; a new NO_MATCH
            // is built when every engine returned a list but all were empty.
            throw lastError != null ? lastError : new UafException(Outcome.NO_MATCH);
        }
        return available;
    }

    /**
     * Forgets the authenticator choices, so that the next getAvailableMessages selects again.
     */
    public void resetSupportedMessageMap() {
        for (SupportedMessage message : supported.values()) {
            message.authenticators = null;
        }
    }
}
