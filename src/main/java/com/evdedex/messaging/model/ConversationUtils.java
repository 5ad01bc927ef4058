package com.evdedex.messaging.model;

import android.os.Bundle;

import com.evdedex.infra.Infra;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.utils.LocalBroadcast;
import com.evdedex.messaging.Messaging;

/**
 * Helpers of the conversation shown to the consumer.
 */
public final class ConversationUtils {

    private static final String TAG = "ConversationUtils";

    /** Broadcast to show the time-to-respond notice of the target's conversation (target id in EXTRA_TARGET_ID). */
    public static final String ACTION_SHOW_TTR = "show_ttr";
    public static final String EXTRA_TARGET_ID = "target_id";

    private ConversationUtils() {
    }

    /**
     * After the server took a consumer message: tells the conversation screen to show when an agent
     * will answer.
     */
    public static void showTTR(Messaging messaging, String targetId) {
        if (messaging == null || targetId == null || !Infra.instance.isInitialized()) {
            return;
        }
        LPLog.INSTANCE.d(TAG, "showTTR: " + targetId);
        Bundle extras = new Bundle();
        extras.putString(EXTRA_TARGET_ID, targetId);
        LocalBroadcast.sendBroadcast(ACTION_SHOW_TTR, extras);
    }
}
