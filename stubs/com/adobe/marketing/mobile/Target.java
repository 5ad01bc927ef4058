// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), not served by the registry.
package com.adobe.marketing.mobile;

/** No Target server answers here, so there is never a session id. */
public final class Target {
    private static final class TargetExtension extends Extension {
    }

    public static final Class<? extends Extension> EXTENSION = TargetExtension.class;

    private Target() {
    }

    public static void getSessionId(AdobeCallback<String> callback) {
        Identity.answerUnknown(callback);
    }
}
