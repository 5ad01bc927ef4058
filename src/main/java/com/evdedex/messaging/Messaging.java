package com.evdedex.messaging;

import android.content.Context;

import com.evdedex.api.response.model.DeliveryStatusUpdateInfo;
import com.evdedex.infra.ConversationViewParams;
import com.evdedex.infra.ForegroundService;
import com.evdedex.infra.Infra;
import com.evdedex.infra.auth.LPAuthenticationParams;
import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.commands.tasks.MessagingEventSubscriptionManager;
import com.evdedex.messaging.controller.AccountsController;
import com.evdedex.messaging.model.AmsDialogs;
import com.evdedex.messaging.model.AmsFiles;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.AmsUsers;
import com.evdedex.messaging.sdk.api.EvdeDex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The messaging controller (MessagingFactory.getController()): the brand's state and the messages
 * the consumer sends. The SDK is initialized through EvdeDex.initialize.
 */
public class Messaging {

    private static final String TAG = "Messaging";

    public final EventsProxy mEventsProxy = new EventsProxy();
    public final AccountsController mAccountsController = new AccountsController();
    public final AmsMessages amsMessages = new AmsMessages();
    public final AmsDialogs amsDialogs = new AmsDialogs();
    public final AmsUsers amsUsers = new AmsUsers();
    public final AmsFiles amsFiles = new AmsFiles();
    public final MessagingEventSubscriptionManager messagingEventSubscriptionManager = MessagingEventSubscriptionManager.INSTANCE;

    private volatile ConversationViewParams conversationViewParams;

    private final Map<String, List<OutgoingMessage>> outgoingMessages = new HashMap<>();

    public boolean isInitialized() {
        return EvdeDex.isInitialized();
    }

    /** How the conversation screen was last shown; null before it was shown. */
    public Context getApplicationContext() {
        return Infra.instance.getApplicationContext();
    }

    public ConversationViewParams getConversationViewParams() {
        return conversationViewParams;
    }

    /**
     * Brings the brand's conversation to the foreground with the consumer's authentication and the
     * way the conversation screen is shown.
     */
    public void moveToForeground(String brandId, LPAuthenticationParams authParams, ConversationViewParams viewParams) {
        mAccountsController.setLPAuthenticationParams(brandId, authParams);
        conversationViewParams = viewParams;
        ForegroundService.getInstance().register(brandId);
        LPLog.INSTANCE.d(TAG, "moveToForeground: " + brandId);
    }

    /**
     * Queues a consumer message for the brand's conversation (targetId), with the metadata to send
     * back with its delivery status; the connection sends the queue in order.
     */
    public void sendMessage(String brandId, String targetId, String message, DeliveryStatusUpdateInfo info) {
        OutgoingMessage outgoing = new OutgoingMessage(UUID.randomUUID().toString(), targetId, message, info,
                System.currentTimeMillis());
        synchronized (outgoingMessages) {
            List<OutgoingMessage> queue = outgoingMessages.get(brandId);
            if (queue == null) {
                queue = new ArrayList<>();
                outgoingMessages.put(brandId, queue);
            }
            queue.add(outgoing);
        }
        LPLog.INSTANCE.d(TAG, "sendMessage: queued " + outgoing.eventId + " for " + targetId);
    }

    /** A consumer message waiting to be sent. */
    public static class OutgoingMessage {
        public final String eventId;
        public final String targetId;
        public final String message;
        public final DeliveryStatusUpdateInfo deliveryStatusUpdateInfo;
        public final long timeStamp;

        OutgoingMessage(String eventId, String targetId, String message, DeliveryStatusUpdateInfo info, long timeStamp) {
            this.eventId = eventId;
            this.targetId = targetId;
            this.message = message;
            this.deliveryStatusUpdateInfo = info;
            this.timeStamp = timeStamp;
        }
    }

    /** The consumer's originator id for the target (brand); null while it has no consumer. */
    public String getOriginatorId(String targetId) {
        return amsUsers.getConsumerId(targetId);
    }
}
