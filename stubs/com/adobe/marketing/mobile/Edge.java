// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), not served by the registry.
package com.adobe.marketing.mobile;

/** Events are accepted and dropped: there is no Edge network to send them to. */
public final class Edge {
    private static final class EdgeExtension extends Extension {
    }

    public static final Class<? extends Extension> EXTENSION = EdgeExtension.class;

    private Edge() {
    }

    public static void sendEvent(ExperienceEvent experienceEvent, EdgeCallback callback) {
    }
}
