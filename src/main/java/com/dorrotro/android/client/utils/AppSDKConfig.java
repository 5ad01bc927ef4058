/*
 * Builds the client configuration once per process as one JSON object. getInstance starts from the
 * defaults and copies each top-level key of the asset over them; every later get reads from that
 * merged object. Lookups go by Key enum name or by any string, so asset keys outside the enum are
 * kept and readable too. The instance is never rebuilt, so an asset change after the first call is
 * not seen.
 */
package com.dorrotro.android.client.utils;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.util.Scanner;

/**
 * The FIDO client's settings: built-in defaults, overridden by the keys of the app's
 * assets/mfac_config.json when it has one.
 */
public class AppSDKConfig {

    public static final String CONFIG_ASSET = "mfac_config.json";

    public enum Key {
        clientOrder, asmSelectionEnabled, asmFixes, usePreloadedOnly, customClient, customExtensions,
        defaultExtensions, googleApiKey, sendSafetyNet, sendKSAttestation, sendJailBreakRiskSignal,
        publicSuffixList, multiProtocolSupport, inactivityTimeout, fingerprintUI,
        duplicateAuthenticatorSets, allowedSslProtocols, allowedBrowsers
    }

    /** Whether an extension is never sent, sent when the server requests it, or always sent. */
    public enum ExtensionMode { never, requested, always }

    private static AppSDKConfig instance;

    private final JsonObject values;

    private AppSDKConfig(JsonObject values) {
        this.values = values;
    }

    public static synchronized AppSDKConfig getInstance(Context context) {
        if (instance == null) {
            JsonObject values = defaults();
            JsonObject overrides = readAsset(context.getApplicationContext());
            if (overrides != null) {
                // Each asset key replaces its default whole: an asset asmFixes object replaces the
                // default empty object instead of merging into it.
                for (String key : overrides.keySet()) {
                    values.add(key, overrides.get(key));
                }
            }
            instance = new AppSDKConfig(values);
        }
        return instance;
    }

    public JsonElement get(Key key) {
        return get(key.name());
    }

    /**
     * The value, or null when the key is not set.
     */
    public JsonElement get(String key) {
        // googleApiKey defaults to JsonNull, which comes back as a JsonNull instance, not null;
        // keys without a default, such as customClient, return null unless the asset sets them.
        return values.get(key);
    }

    private static JsonObject defaults() {
        JsonObject values = new JsonObject();
        JsonArray clientOrder = new JsonArray();
        clientOrder.add("LOCAL");
        values.add(Key.clientOrder.name(), clientOrder);
        values.addProperty(Key.asmSelectionEnabled.name(), true);
        values.add(Key.asmFixes.name(), new JsonObject());
        values.addProperty(Key.usePreloadedOnly.name(), false);
        values.addProperty(Key.sendSafetyNet.name(), ExtensionMode.never.name());
        values.addProperty(Key.sendKSAttestation.name(), ExtensionMode.never.name());
        values.addProperty(Key.sendJailBreakRiskSignal.name(), ExtensionMode.never.name());
        values.addProperty(Key.publicSuffixList.name(), "");
        values.addProperty(Key.multiProtocolSupport.name(), false);
        values.addProperty(Key.inactivityTimeout.name(), 60);
        values.add(Key.googleApiKey.name(), com.google.gson.JsonNull.INSTANCE);
        return values;
    }

    /**
     * The \A delimiter makes the scanner return the whole asset as one token. A missing asset, an
     * empty file or JSON that is not an object (getAsJsonObject throws) all yield null, so the
     * defaults stand.
     */
    private static JsonObject readAsset(Context context) {
        try (InputStream in = context.getAssets().open(CONFIG_ASSET);
             Scanner scanner = new Scanner(in, Charsets.UTF_8).useDelimiter("\\A")) {
            return scanner.hasNext() ? JsonParser.parseString(scanner.next()).getAsJsonObject() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
