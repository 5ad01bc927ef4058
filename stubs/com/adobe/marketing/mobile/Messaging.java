// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), not served by the registry.
package com.adobe.marketing.mobile;

import android.content.Intent;

import java.util.Map;

/** Push tracking goes to Adobe's servers, which are not here: the calls are accepted and dropped. */
public final class Messaging {
    private static final class MessagingExtension extends Extension {
    }

    public static final Class<? extends Extension> EXTENSION = MessagingExtension.class;

    private Messaging() {
    }

    /** Returns whether tracking details were added to the intent; the stand-in adds none. */
    public static boolean addPushTrackingDetails(Intent intent, String messageId, Map<String, String> data) {
        return false;
    }

    public static void handleNotificationResponse(Intent intent, boolean applicationOpened, String customActionId) {
    }
}
