// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), not served by the registry.
package com.adobe.marketing.mobile;

/** Assurance sessions need Adobe's servers; the stand-in starts none. */
public final class Assurance {
    private static final class AssuranceExtension extends Extension {
    }

    public static final Class<? extends Extension> EXTENSION = AssuranceExtension.class;

    private Assurance() {
    }

    public static void startSession() {
    }

    public static void startSession(String url) {
    }
}
