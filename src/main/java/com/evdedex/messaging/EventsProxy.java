package com.evdedex.messaging;

import com.evdedex.api.EvdeDexCallback;
import com.evdedex.infra.Infra;
import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.sdk.api.EvdeDex;

/**
 * Passes the controller's events on to the host app's callback (EvdeDex.setCallback), on the main
 * thread. Without a callback the event is only logged.
 */
public class EventsProxy {

    private static final String TAG = "EventsProxy";

    public void onStructuredContentLinkClicked(final String uri) {
        final EvdeDexCallback callback = EvdeDex.getEventsCallback();
        if (callback == null) {
            LPLog.INSTANCE.d(TAG, "onStructuredContentLinkClicked: no callback set");
            return;
        }
        Infra.instance.postOnMainThread(() -> callback.onStructuredContentLinkClicked(uri));
    }

    public void onAgentTyping(final boolean isTyping) {
        final EvdeDexCallback callback = EvdeDex.getEventsCallback();
        if (callback == null) {
            LPLog.INSTANCE.d(TAG, "onAgentTyping: no callback set");
            return;
        }
        Infra.instance.postOnMainThread(() -> callback.onAgentTyping(isTyping));
    }
}
