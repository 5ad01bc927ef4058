// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), not served by the registry.
package com.adobe.marketing.mobile.edge.consent;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.Extension;

import java.util.HashMap;
import java.util.Map;

/** Keeps the consents given through update and hands them back from getConsents. */
public final class Consent {
    private static final class ConsentExtension extends Extension {
    }

    public static final Class<? extends Extension> EXTENSION = ConsentExtension.class;

    private static final Map<String, Object> CONSENTS = new HashMap<>();

    private Consent() {
    }

    public static void update(Map<String, Object> consents) {
        if (consents == null) {
            return;
        }
        synchronized (CONSENTS) {
            CONSENTS.putAll(consents);
        }
    }

    public static void getConsents(AdobeCallback<Map<String, Object>> callback) {
        if (callback == null) {
            return;
        }
        Map<String, Object> copy;
        synchronized (CONSENTS) {
            copy = new HashMap<>(CONSENTS);
        }
        callback.call(copy);
    }
}
