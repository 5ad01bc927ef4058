package com.evdedex.messaging.model;

import com.evdedex.api.response.events.ContentEventNotification;
import com.evdedex.api.response.model.Event;
import com.evdedex.api.response.model.DialogData;
import com.evdedex.api.response.types.DialogState;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.utils.EncryptionVersion;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.offline.api.OfflineDialogRepository;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The dialogs of the conversations: which QUARARA (call) dialog is active, and whether the
 * server's conversation store reports dialogs at all.
 */
public class AmsDialogs implements OfflineDialogRepository {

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

    private final Set<String> updateRequestsInProgress = new HashSet<>();

    /** A messages query of the dialog is in flight. */
    public synchronized void addUpdateRequestInProgress(String dialogId) {
        updateRequestsInProgress.add(dialogId);
    }

    public synchronized void removeUpdateRequestInProgress(String dialogId) {
        updateRequestsInProgress.remove(dialogId);
    }

    /** The server gave sequence to an event of the dialog: its last server sequence goes up to it. */
    public synchronized void updateLastServerSequenceByDialogId(String dialogId, int sequence) {
        Dialog dialog = dialogs.get(dialogId);
        if (dialog != null && sequence > dialog.getLastServerSequence()) {
            dialog.setLastServerSequence(sequence);
        }
    }

    /**
     * A messages query answered up to sequence, covering numberOfSequences events: the command
     * stores it as the dialog's last server sequence (true when it changed). Null when the dialog is
     * unknown or the answer ends below what the dialog already has.
     */
    public synchronized DataBaseCommand<Boolean> updateLastServerSequenceByDialogId(final String dialogId, final int sequence,
                                                                                   final int numberOfSequences, final boolean shouldUpdateUI) {
        final Dialog dialog = dialogs.get(dialogId);
        if (dialog == null || sequence < dialog.getLastServerSequence() || numberOfSequences < 0) {
            return null;
        }
        return new DataBaseCommand<>(() -> {
            synchronized (AmsDialogs.this) {
                boolean changed = dialog.getLastServerSequence() != sequence;
                dialog.setLastServerSequence(sequence);
                return changed;
            }
        });
    }

    /**
     * The conversation (conv) was closed: its dialogs close too. updateUI tells whether the
     * conversation screen shows it. The command gives the number of dialogs closed.
     */
    public DataBaseCommand<Integer> updateClosedDialog(final ConversationData conv, final boolean updateUI) {
        return new DataBaseCommand<>(() -> {
            int closed = 0;
            synchronized (AmsDialogs.this) {
                for (Dialog dialog : dialogs.values()) {
                    if (conv.conversationId != null && conv.conversationId.equals(dialog.getConversationId()) && !dialog.isClosed()) {
                        dialog.close(conv.closeReason, System.currentTimeMillis());
                        closed++;
                    }
                }
            }
            return closed;
        });
    }

    /** The dialog the consumer writes into while no real dialog is open. */
    static final String OFFLINE_DIALOG_ID = "OFFLINE_DIALOG";

    @Override
    public synchronized Dialog getOrCreateOfflineDialog(String targetId, String brandId, String conversationId, long requestId) {
        Dialog offline = dialogs.get(OFFLINE_DIALOG_ID);
        if (offline == null) {
            DialogData data = new DialogData(new JSONObject(), conversationId);
            data.dialogId = OFFLINE_DIALOG_ID;
            data.state = DialogState.OPEN;
            data.creationTs = System.currentTimeMillis();
            offline = new Dialog(targetId, brandId, data);
            dialogs.put(OFFLINE_DIALOG_ID, offline);
        }
        return offline;
    }

    @Override
    public synchronized void clearOfflineDialog(String targetId) {
        Dialog offline = dialogs.get(OFFLINE_DIALOG_ID);
        if (offline != null && offline.getTargetId().equals(targetId)) {
            dialogs.remove(OFFLINE_DIALOG_ID);
        }
    }

    /** The brand's open dialog that the server reported (the latest started); null when none is open. */
    @Override
    public synchronized Dialog queryRealActiveDialog(String brandId) {
        Dialog active = null;
        for (Dialog dialog : dialogs.values()) {
            if (!OFFLINE_DIALOG_ID.equals(dialog.getDialogId()) && brandId.equals(dialog.getBrandId()) && !dialog.isClosed()
                    && (active == null || dialog.getStartTimestamp() > active.getStartTimestamp())) {
                active = dialog;
            }
        }
        return active;
    }

    /** The open dialog of any brand (the latest started), from the dialogs held. */
    @Override
    public synchronized Dialog getCachedActiveDialog() {
        Dialog active = null;
        for (Dialog dialog : dialogs.values()) {
            if (!dialog.isClosed() && (active == null || dialog.getStartTimestamp() > active.getStartTimestamp())) {
                active = dialog;
            }
        }
        return active;
    }
}
