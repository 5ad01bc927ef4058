package com.evdedex.messaging.model;

import com.evdedex.api.response.events.ContentEventNotification;
import com.evdedex.api.response.model.Event;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.utils.EncryptionVersion;
import com.evdedex.messaging.MessagingFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The dialogs of the conversations: which QUARARA (call) dialog is active, and whether the
 * server's conversation store reports dialogs at all.
 */
public class AmsDialogs {

    private static volatile boolean umsSupportingDialogs;

    private volatile String activeQuaraRaDialogId;

    public static void setIsUmsSupportingDialogs(boolean isSupporting) {
        umsSupportingDialogs = isSupporting;
    }

    public static boolean isUmsSupportingDialogs() {
        return umsSupportingDialogs;
    }

    public void setActiveQuaraRaDialogId(String dialogId) {
        activeQuaraRaDialogId = dialogId;
    }

    public String getActiveQuaraRaDialogId() {
        return activeQuaraRaDialogId;
    }

    private final Map<String, Dialog> dialogs = new HashMap<>();

    /**
     * Keeps the dialog as the conversation changes report it (replacing the one with its id, whose
     * last server sequence it keeps when that is further).
     */
    public synchronized void updateDialog(Dialog dialog) {
        Dialog previous = dialogs.put(dialog.getDialogId(), dialog);
        if (previous != null && previous.getLastServerSequence() > dialog.getLastServerSequence()) {
            dialog.setLastServerSequence(previous.getLastServerSequence());
        }
    }

    public synchronized Dialog getDialogById(String dialogId) {
        return dialogs.get(dialogId);
    }

    /**
     * On the data thread: stores the dialog's content events as messages (the consumer's own as
     * CONSUMER, the others as AGENT), advances the dialog's last server sequence and gives the
     * dialog. shouldUpdateUI tells whether the messages count for the conversation screen. A dialog
     * not reported yet fails.
     */
    public void saveMessagesResult(final String dialogId, final List<ContentEventNotification> events, final boolean isNewEvent,
                                   final boolean shouldUpdateUI, final ICallback<Dialog, Exception> callback) {
        DataBaseExecutor.execute(() -> {
            Dialog dialog = getDialogById(dialogId);
            if (dialog == null) {
                callback.onError(new Exception("Unknown dialog " + dialogId));
                return;
            }
            AmsMessages amsMessages = MessagingFactory.getInstance().getController().amsMessages;
            String consumerId = MessagingFactory.getInstance().getController().amsUsers.getConsumerId(dialog.getBrandId());
            long lastSequence = dialog.getLastServerSequence();
            for (ContentEventNotification event : events) {
                lastSequence = Math.max(lastSequence, event.sequence);
                if (event.event == null || event.event.type != Event.Types.ContentEvent) {
                    continue;
                }
                MessagingChatMessage.MessageType type = event.originatorId != null && event.originatorId.equals(consumerId)
                        ? MessagingChatMessage.MessageType.CONSUMER : MessagingChatMessage.MessageType.AGENT;
                amsMessages.addMessage(new MessagingChatMessage(event.originatorId, event.event.message, event.serverTimestamp,
                        dialogId, event.eventId, type, MessagingChatMessage.MessageState.RECEIVED, event.sequence,
                        event.event.contentType, EncryptionVersion.NONE), shouldUpdateUI).executeSynchronously();
            }
            dialog.setLastServerSequence(lastSequence);
            callback.onSuccess(dialog);
        });
    }
}
