// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), not served by the registry.
package com.adobe.marketing.mobile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps the identifiers synced through it and gives them back from getIdentifiers. The Experience
 * Cloud id and URL variables come from Adobe's servers, which are not here: those calls answer
 * "unknown" (null, or fail() for a callback that takes errors).
 */
public final class Identity {
    private static final class IdentityExtension extends Extension {
    }

    public static final Class<? extends Extension> EXTENSION = IdentityExtension.class;

    private static final List<VisitorID> SYNCED = new ArrayList<>();

    private Identity() {
    }

    public static void registerExtension() throws InvalidInitException {
    }

    public static void syncIdentifier(String identifierType, String identifier, VisitorID.AuthenticationState authenticationState) {
        if (identifierType == null || identifierType.isEmpty()) {
            return;
        }
        synchronized (SYNCED) {
            for (int i = SYNCED.size() - 1; i >= 0; i--) {
                if (identifierType.equals(SYNCED.get(i).getIdType())) {
                    SYNCED.remove(i);
                }
            }
            if (identifier != null) {
                SYNCED.add(new VisitorID("sync", identifierType, identifier, authenticationState));
            }
        }
    }

    public static void syncIdentifiers(Map<String, String> identifiers, VisitorID.AuthenticationState authenticationState) {
        if (identifiers == null) {
            return;
        }
        for (Map.Entry<String, String> entry : identifiers.entrySet()) {
            syncIdentifier(entry.getKey(), entry.getValue(), authenticationState);
        }
    }

    public static void syncIdentifiers(Map<String, String> identifiers) {
        syncIdentifiers(identifiers, VisitorID.AuthenticationState.UNKNOWN);
    }

    public static void getIdentifiers(AdobeCallback<List<VisitorID>> callback) {
        if (callback == null) {
            return;
        }
        List<VisitorID> copy;
        synchronized (SYNCED) {
            copy = new ArrayList<>(SYNCED);
        }
        callback.call(copy);
    }

    /** With no visitor ids from a server there is nothing to append: the URL comes back as given. */
    public static void appendVisitorInfoForURL(String baseURL, AdobeCallback<String> callback) {
        if (callback != null) {
            callback.call(baseURL);
        }
    }

    public static void getExperienceCloudId(AdobeCallback<String> callback) {
        answerUnknown(callback);
    }

    public static void getUrlVariables(AdobeCallback<String> callback) {
        answerUnknown(callback);
    }

    static void answerUnknown(AdobeCallback<String> callback) {
        if (callback instanceof AdobeCallbackWithError) {
            ((AdobeCallbackWithError<String>) callback).fail(AdobeError.EXTENSION_NOT_INITIALIZED);
        } else if (callback != null) {
            callback.call(null);
        }
    }
}
