package com.evdedex.messaging;

import android.content.Context;

import com.evdedex.api.response.model.DeliveryStatusUpdateInfo;
import com.evdedex.infra.ConversationViewParams;
import com.evdedex.infra.ForegroundService;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.Infra;
import com.evdedex.infra.auth.LPAuthenticationParams;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.model.LPWelcomeMessage;
import com.evdedex.messaging.commands.tasks.MessagingEventSubscriptionManager;
import com.evdedex.messaging.controller.AccountsController;
import com.evdedex.messaging.controller.ConnectionController;
import com.evdedex.messaging.model.AmsConversations;
import com.evdedex.messaging.model.AmsDialogs;
import com.evdedex.messaging.model.AmsFiles;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.AmsUsers;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.model.FullMessageRow;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.messaging.network.socket.requests.NewConversationRequest;
import com.evdedex.messaging.network.socket.requests.ResolveConversationRequest;
import com.evdedex.messaging.network.socket.requests.SendMessageRequest;
import com.evdedex.messaging.offline.OfflineMessagingManager;
import com.evdedex.messaging.offline.api.OfflineMessagesController;
import com.evdedex.messaging.sdk.api.EvdeDex;
import com.evdedex.messaging.wm.WelcomeMessageManager;
import com.evdedex.infra.utils.EncryptionVersion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The messaging controller (MessagingFactory.getController()): the brand's state and the messages
 * the consumer sends. The SDK is initialized through EvdeDex.initialize.
 */
public class Messaging implements OfflineMessagesController {

    private static final String TAG = "Messaging";

    public final EventsProxy mEventsProxy = new EventsProxy();
    public final AccountsController mAccountsController = new AccountsController();
    public final AmsMessages amsMessages = new AmsMessages();
    public final AmsDialogs amsDialogs = new AmsDialogs();
    public final AmsUsers amsUsers = new AmsUsers();
    public final AmsFiles amsFiles = new AmsFiles();
    public final AmsConversations amsConversations = new AmsConversations();
    public final ConnectionController mConnectionController = new ConnectionController();
    public final MessagingEventSubscriptionManager messagingEventSubscriptionManager = MessagingEventSubscriptionManager.INSTANCE;

    private volatile ConversationViewParams conversationViewParams;
    private volatile String activeBrandId;
    private OfflineMessagingManager offlineManager;
    private volatile boolean subscribedToActiveDialog;
    private volatile boolean fullySynced;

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
        activeBrandId = brandId;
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

    /** The brand last brought to the foreground; null before any was. */
    public String getActiveBrandId() {
        return activeBrandId;
    }

    /** The messages the consumer wrote while no conversation was open, and their sending. */
    public synchronized OfflineMessagingManager getOfflineManager() {
        if (offlineManager == null) {
            offlineManager = new OfflineMessagingManager(this, amsConversations, amsDialogs, amsMessages,
                    WelcomeMessageManager.newInstance(this));
        }
        return offlineManager;
    }

    /** Offline messaging is not turned on for this app: messages wait for an open conversation. */
    @Override
    public boolean isOfflineModeEnabled() {
        return false;
    }

    @Override
    public boolean isSubscribedToActiveDialog() {
        return subscribedToActiveDialog;
    }

    @Override
    public void setSubscribedToActiveDialog(boolean subscribed) {
        subscribedToActiveDialog = subscribed;
    }

    @Override
    public String getCurrentBrandId() {
        String brandId = activeBrandId;
        return brandId == null ? "" : brandId;
    }

    /** 0: offline messages are sent into a post-conversation survey dialog like into any other. */
    @Override
    public int getOfflineModePCSBehavior() {
        return 0;
    }

    @Override
    public boolean isOfflineWelcomeMessageEnabled() {
        return isOfflineModeEnabled();
    }

    @Override
    public boolean isFullySynced() {
        return fullySynced;
    }

    @Override
    public void setFullySynced(boolean synced) {
        fullySynced = synced;
    }

    /** Stores the brand's welcome message as the agent's first message of the dialog. */
    @Override
    public void showOfflineWelcomeMessage(String brandId, String dialogId, LPWelcomeMessage welcomeMessage) {
        amsMessages.addMessage(new MessagingChatMessage(null, welcomeMessage.getWelcomeMessage(), System.currentTimeMillis(),
                dialogId, AmsMessages.OFFLINE_WELCOME_MESSAGE_EVENT_ID, MessagingChatMessage.MessageType.AGENT,
                MessagingChatMessage.MessageState.RECEIVED, EncryptionVersion.NONE), true).execute();
    }

    /** Sends a message written offline into its (now real) dialog. */
    @Override
    public void sendOfflineMessage(FullMessageRow message) {
        MessagingChatMessage chatMessage = message.getMessagingChatMessage();
        Dialog dialog = amsDialogs.getDialogById(chatMessage.getDialogId());
        if (dialog == null) {
            LPLog.INSTANCE.w(TAG, "sendOfflineMessage: no dialog " + chatMessage.getDialogId());
            return;
        }
        new SendMessageRequest(this, chatMessage.getEventId(), dialog.getTargetId(), dialog.getBrandId(), dialog.getDialogId(),
                chatMessage.getMessage(), dialog.getConversationId()).execute();
    }

    /** Asks the server to open a conversation for the offline dialog's messages. */
    @Override
    public void sendNewConversationRequest(long requestId) {
        Dialog dialog = getOfflineManager().getOrCreateOfflineDialog(requestId).executeSynchronously();
        new NewConversationRequest(this, dialog.getTargetId(), dialog.getBrandId(), dialog.getConversationId(),
                dialog.getDialogId()).execute();
    }

    /** Resolves (closes) the conversation of the dialog; the callback gets the server's status code. */
    @Override
    public void resolveActiveDialog(String dialogId, final ICallback<Integer, Exception> callback) {
        Dialog dialog = amsDialogs.getDialogById(dialogId);
        if (dialog == null) {
            if (callback != null) {
                callback.onError(new Exception("No dialog " + dialogId));
            }
            return;
        }
        ResolveConversationRequest request = new ResolveConversationRequest(
                mAccountsController.getConnectionUrl(dialog.getBrandId()), dialog.getConversationId());
        request.setResponseCallBack(new ICallback<String, Throwable>() {
            @Override
            public void onSuccess(String value) {
                if (callback != null) {
                    callback.onSuccess(200);
                }
            }

            @Override
            public void onError(Throwable exception) {
                if (callback != null) {
                    callback.onError(new Exception(exception));
                }
            }
        });
        request.execute();
    }

    /** The row ids of the messages whose file is being uploaded, joined with commas. */
    public String getInProgressUploadMessageRowIdsString() {
        return amsFiles.getInProgressUploadMessageRowIdsString();
    }
}
