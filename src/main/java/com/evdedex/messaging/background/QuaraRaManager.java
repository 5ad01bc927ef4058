/*
 * Quarara metadata is stored in preferences as JSON, one entry per dialog under a key made from a
 * fixed prefix and the dialog id and scoped by brand, and getMetadata reads it back.
 * quararaMessageReceived drives the flow. It finds the open MAIN dialog, carries the stored call
 * link into the incoming metadata, saves it, and adds an invitation message when no matching one
 * exists. When a notification key is present and both settings allow it, it looks up the assigned
 * agent so handleAgentProfile can post a formatted agent message through
 * createTranscendentMessage. An AtomicBoolean shared with that lookup records whether a message
 * was added and goes into the broadcast. cancelQuarara separately posts an action to a given URL
 * with the brand's bearer token.
 */
package com.evdedex.messaging.background;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.evdedex.api.response.model.ContentType;
import com.evdedex.api.response.model.DialogData;
import com.evdedex.api.response.model.Result;
import com.evdedex.api.response.types.DialogType;
import com.evdedex.infra.ForegroundService;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.Infra;
import com.evdedex.infra.LPConversationsHistoryStateToDisplay;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.infra.network.http.HttpHandler;
import com.evdedex.infra.network.http.body.LPJSONObjectBody;
import com.evdedex.infra.network.http.request.HttpPostRequest;
import com.evdedex.infra.otel.LPTraceType;
import com.evdedex.infra.utils.EncryptionVersion;
import com.evdedex.infra.utils.LocalBroadcast;
import com.evdedex.infra.utils.UniqueID;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.QuaraRaMetadata;
import com.evdedex.messaging.model.FullMessageRow;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.messaging.model.MessagingUserProfile;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds per-dialog quarara metadata in preferences and turns quarara dialog updates into chat
 * messages, transcendent agent messages and a local broadcast.
 */
public class QuaraRaManager {

    /**
     * One shared instance; quararaMessageReceived and handleAgentProfile go through it rather
     * than creating their own.
     */
    public static final QuaraRaManager instance = new QuaraRaManager();

    /**
     * Captured once from PreferenceManager.getInstance() when the instance is built; only the
     * is-active flag methods use this field, while the metadata methods call getInstance() each
     * time.
     */
    public PreferenceManager preferenceManager = PreferenceManager.getInstance();
    public static String MODE_VOICE_CALL = "VOICE_CALL";
    public static String MODE_VIDEO_CALL = "VIDEO_CALL";

    public static String STATUS_INVITED = "INVITED";
    public static String STATUS_ACCEPTED = "ACCEPTED";
    public static String STATUS_CLOSED = "CLOSED";

    /**
     * Prefix of the per-dialog preference key; for a dialog id "d1" the key is
     * "quarara_metadatad1".
     */
    public static String KEY_QUARARA_METADATA = "quarara_metadata";

    public static String NOTIFICATION_KEY_JOINED = "joined";
    public static String NOTIFICATION_KEY_ACCEPTED = "accepted";
    public static String NOTIFICATION_KEY_CONSUMER_LEFT = "consumer_left";

    /**
     * Returns null both when nothing is stored for the dialog and when the stored text is not
     * valid JSON, since the JSONException is printed and swallowed.
     */
    @Nullable
    public QuaraRaMetadata getMetadata(String brandId, String dialogId) {
        try {
            // Key is the metadata prefix plus the dialog id, scoped by brand, so each quarara
            // dialog keeps its own entry.
            String stringValue = PreferenceManager.getInstance().getStringValue(KEY_QUARARA_METADATA + dialogId, brandId, null);
            if (stringValue != null) {
                LPLog.INSTANCE.d("QuaraRaManager", "QuaraRa manager metadataJson " + stringValue);
                JSONObject jsonObject = new JSONObject(stringValue);
                return new QuaraRaMetadata(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Per-brand flag in preferences, false until setIsQuararaActive stores a value.
     */
    public boolean isQuararaActive(String brandId) {
        return preferenceManager.getBooleanValue("quarara.is_active", brandId, false);
    }

    public void setIsQuararaActive(String brandId, boolean isActive) {
        preferenceManager.setBooleanValue("quarara.is_active", brandId, isActive);
    }

    /**
     * Does nothing unless the conversation has an open MAIN dialog and the quarara dialog carries
     * metadata; otherwise it stores metadata, may add messages, and always ends with
     * BROADCAST_QUARARA_RECEIVED.
     */
    public void quararaMessageReceived(String brandId, Messaging messaging, DialogData quaraRaDialog, Result loadResult, String message) {
        DialogData mainDialog = null;
        // dialogs must be non-null; if several MAIN dialogs are listed, the last one wins because
        // the loop keeps overwriting mainDialog.
        DialogData[] dialogs = loadResult.conversationDetails.dialogs;
        for (DialogData dialog : dialogs) {
            if (dialog.dialogType == DialogType.MAIN) {
                mainDialog = dialog;
            }
        }

        // Returning here skips saving the metadata and sending the broadcast.
        if (mainDialog == null || !mainDialog.isOpen) {
            LPLog.INSTANCE.e("QuaraRaManager", ErrorCode.ERR_00000159, "main dialog missing or closed");
            return;
        }

        QuaraRaManager quararaManager = QuaraRaManager.instance;

        // Read before saveMetadata below overwrites the entry, so it still holds the previous
        // update's values.
        QuaraRaMetadata prevMetadata = quararaManager.getMetadata(loadResult.conversationDetails.brandId, quaraRaDialog.dialogId);
        // An update without a call link inherits the stored one; for example, an invite carried a
        // link, a later update omits it, and the saved metadata still keeps that link.
        if (prevMetadata != null && quaraRaDialog.metaData != null && quaraRaDialog.metaData.callLink == null) {
            quaraRaDialog.metaData.callLink = prevMetadata.callLink;
        }

        QuaraRaMetadata metaData = quaraRaDialog.metaData;
        if (metaData == null) {
            LPLog.INSTANCE.e("QuaraRaManager", ErrorCode.ERR_00000159, "metadata is missing");
            return;
        }
        // Saved before any message work, replacing the previous entry for this dialog, on
        // invitations and other updates alike.
        saveMetadata(loadResult.conversationDetails.brandId, quaraRaDialog.dialogId, metaData);

        // An AtomicBoolean because the agent-lookup lambda captures it and needs an effectively
        // final holder whose value it can still change.
        AtomicBoolean dbUpdatedWithNewMessage = new AtomicBoolean(false);

        // For Invitation messages only = create a message
        if (quaraRaDialog.metaData.isInvite()) {
            // Matches rows in the main dialog whose text equals the quarara dialog id; this keeps
            // one invitation message per quarara dialog across repeated updates.
            ArrayList<FullMessageRow> messages = quararaManager.getMessages(messaging, mainDialog.dialogId, metaData.dialogId, null, null);

            LPLog.INSTANCE.d("QuaraRaManager", "QuaraRa INVITATION intercepted!! callLink: " + metaData.callLink);
            LPLog.INSTANCE.d("QuaraRaManager", "QuaraRa found " + messages.size() + " messages on mainDialogId " + mainDialog.dialogId + " with quaraRaDialog " + metaData.dialogId);

            if (messages.size() == 0) {
                // No messages found, we can create a new message to inform the user
                LPLog.INSTANCE.d("QuaraRaManager", "QuaraRa INVITATION intercepted!! creating a message for dialogId: " + quaraRaDialog.dialogId);
                // The message takes the quarara dialog's metadata update time as its timestamp.
                quararaManager.createMessage(messaging, quaraRaDialog.dialogId, quaraRaDialog.metaDataLastUpdateTs, mainDialog.dialogId, message);
                dbUpdatedWithNewMessage.set(true);
                // The active quarara dialog id is set only when a new invitation message is added,
                // not when one already exists.
                messaging.amsDialogs.setActiveQuaraRaDialogId(quaraRaDialog.dialogId);
            } else {
                // At least one message already exists, skipping
                LPLog.INSTANCE.d("QuaraRaManager", "QuaraRa has already a message. Updated only the QuaraRa metadata");
            }
        }

        // App-wide preference stored under the appLevelPreferences scope rather than under a
        // brand; it is true when never set.
        boolean transcendentMessageOnAppPreference = PreferenceManager.getInstance()
                .getBooleanValue("enable_transcendent_messages_preference_key", "appLevelPreferences", true);

        // Both the brand's auto-messages setting and the app-level preference must be on to post
        // the agent message.
        if (metaData.notificationKey != null &&
                (MessagingFactory.getInstance().getController().mAccountsController.isAutoMessagesEnabled(brandId) && transcendentMessageOnAppPreference)) {
            String packageName = Infra.instance.getApplicationContext().getPackageName();
            // Looks up a string resource named "quarara_" plus the automatic message key; the app
            // must define one for every key that can arrive, as getString fails on an id of 0.
            int stringId = Infra.instance.getApplicationContext().getResources().
                    getIdentifier("quarara_" + metaData.getAutomaticMessageKey(), "string", packageName);

            // msgFormat is a format string that handleAgentProfile fills with the agent's
            // nickname.
            String msgFormat = Infra.instance.getApplicationContext().getString(stringId);
            // Takes the first assigned agent; the array must have at least one entry, and the
            // broadcast below reads the same index on every call that reaches it.
            String assignedAgentId = loadResult.conversationDetails.participants.ASSIGNED_AGENT[0];
            // Copied to a final local because mainDialog is reassigned in the loop and so cannot
            // be captured by the lambda.
            DialogData finalMainDialog = mainDialog;
            // The profile lookup's result is handled on the UI thread by handleAgentProfile, which
            // may add the agent message and set the shared flag.
            MessagingFactory.getInstance().getController().amsUsers.getUserById(assignedAgentId).setPostQueryOnUI((DataBaseCommand.QueryCallback<MessagingUserProfile>) agent ->
                    handleAgentProfile(msgFormat, finalMainDialog, quaraRaDialog, assignedAgentId, brandId, dbUpdatedWithNewMessage, agent)).execute();
        }

        LPLog.INSTANCE.d("QuaraRaManager", "QuaraRa intercepted!! " +
                String.valueOf(quaraRaDialog.metaData.sessionState) +
                "  dialog.metaDataLastUpdateTs: " +
                quaraRaDialog.metaDataLastUpdateTs +
                "   dialogId: " +
                metaData.dialogId +
                "  getAutomaticMessageKey: " +
                metaData.getAutomaticMessageKey());

        // Listeners receive the dialog and brand ids, the agent, the session state, the message
        // key, the flag's value at this point and the main dialog id.
        Bundle extras = new Bundle();
        extras.putString("dialogId", metaData.dialogId);
        extras.putString("brandId", brandId);
        extras.putString("agentId", loadResult.conversationDetails.participants.ASSIGNED_AGENT[0]);
        extras.putString("sessionState", metaData.sessionState);
        extras.putString("automaticMessageKey", metaData.getAutomaticMessageKey());
        extras.putBoolean("newMessages", dbUpdatedWithNewMessage.get());
        extras.putString("mainDialogId", mainDialog.dialogId);
        LocalBroadcast.sendBroadcast("BROADCAST_QUARARA_RECEIVED", extras);
    }

    /**
     * Posts the JSON body {"action": action} to url with an authorization header of "bearer " plus
     * the brand's token; the response handlers only log.
     */
    public void cancelQuarara(String brandId, String url, String action) {
        try {
            String token = MessagingFactory.getInstance().getController().mAccountsController.getToken(brandId);
            // Build parameters
            JSONObject params = new JSONObject();
            params.put("action", action);

            HttpPostRequest httpPostRequest = new HttpPostRequest(url, LPTraceType.HTTP_REQUEST);
            httpPostRequest.setBody(new LPJSONObjectBody(params));

            httpPostRequest.addHeader("authorization", "bearer " + token);
            httpPostRequest.setCallback(new ICallback<String, Exception>() {
                public void onCancelResponse(String response) {
                    // An empty or null response is logged as an error; any non-empty response is
                    // accepted without parsing.
                    if (TextUtils.isEmpty(response)) {
                        LPLog.INSTANCE.e("QuaraRaManager", ErrorCode.ERR_00000158, "Received empty response from server for cancel quarara");
                    }
                }

                public void onCancelFailed(Exception e) {
                    // A null exception produces no log.
                    if (e != null) {
                        LPLog.INSTANCE.e("QuaraRaManager", ErrorCode.ERR_00000158, "Failed to send cancel QuaraRa request.", e);
                    }
                }

                @Override
                public void onSuccess(String value) {
                    onCancelResponse(value);
                }

                @Override
                public void onError(Exception error) {
                    onCancelFailed(error);
                }
            });

            HttpHandler.execute(httpPostRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites any earlier entry for the dialog and returns the same object it was given.
     */
    public QuaraRaMetadata saveMetadata(String brandId, String dialogId, QuaraRaMetadata quararaMeta) {
        PreferenceManager.getInstance().setStringValue(KEY_QUARARA_METADATA + dialogId, brandId, quararaMeta.getJsonObject().toString());
        return quararaMeta;
    }

    /**
     * Loads every message of the main dialog, then filters: by quarara dialog id if given, else
     * by exact timestamp and text if both given, else returns all.
     */
    public ArrayList<FullMessageRow> getMessages(Messaging messaging, String mainDialogId, String quaraRaDialogId, Long timeStamp, String message) {
        // Loads all rows for the main dialog, then filters them in memory.
        ArrayList<FullMessageRow> fullMessageRows = messaging.amsMessages.loadMessagesOnDbThread(AmsMessages.MessagesSortedBy.DialogId, mainDialogId, -1, -1, -1);
        ArrayList<FullMessageRow> existingMessages = new ArrayList<>();
        // A null result yields an empty list.
        if (fullMessageRows != null) {
            LPLog.INSTANCE.d("QuaraRaManager", "QuaraRa messages retrieved: " + fullMessageRows.size() + "   for mainDialogId: " + mainDialogId);
            // The dialog id filter wins even when a timestamp and text are also given.
            if (quaraRaDialogId != null) {
                for (FullMessageRow fullMessageRow : fullMessageRows) {
                    if (fullMessageRow.getMessagingChatMessage().getMessage().equals(quaraRaDialogId)) {
                        existingMessages.add(fullMessageRow);
                    }
                }
            } else if (timeStamp != null && message != null) {
                // For example, timeStamp 100 with message "hi" keeps only rows that have exactly
                // that time and that text.
                for (FullMessageRow fullMessageRow : fullMessageRows) {
                    if (fullMessageRow.getMessagingChatMessage().getTimeStamp() == timeStamp &&
                            fullMessageRow.getMessagingChatMessage().getMessage().equals(message)) {
                        existingMessages.add(fullMessageRow);
                    }
                }
            } else {
                // With no usable filter, every loaded row is returned.
                existingMessages.addAll(fullMessageRows);
            }
        }
        return existingMessages;
    }

    /**
     * Adds a QUARARA message already marked RECEIVED and unencrypted.
     */
    public void createMessage(Messaging messaging, String dialogId, long timeStamp, String mainDialogId, String message) {
        MessagingChatMessage newMessage = new MessagingChatMessage(message,
                dialogId,
                timeStamp,
                mainDialogId,
                UniqueID.createUniqueMessageEventId(),
                MessagingChatMessage.MessageType.QUARARA,
                MessagingChatMessage.MessageState.RECEIVED,
                EncryptionVersion.NONE);

        // The message is added without updating the dialog when the history view is set to CLOSE.
        LPConversationsHistoryStateToDisplay conversationsViewState = messaging.getConversationViewParams().getHistoryConversationsStateToDisplay();
        boolean updateDialog = conversationsViewState != LPConversationsHistoryStateToDisplay.CLOSE;
        messaging.amsMessages.addMessage(newMessage, updateDialog).execute();
    }

    public void createTranscendentMessage(final Messaging messaging, final String transcendentDialogId,
                                          final long timeStamp, final String agentId, final String message, final String brandId) {
        // First checks whether a transcendent message exists for this dialog and timestamp, and
        // adds the new one from the background callback only if none does, so repeated updates
        // with the same timestamp post it once.
        messaging.amsMessages.transcendentMessagesExists(transcendentDialogId, timeStamp).setPostQueryOnBackground(
                (DataBaseCommand.QueryCallback<Boolean>) existingMessages -> addTranscendentMessage(agentId, message, timeStamp, transcendentDialogId, brandId, messaging, existingMessages)).execute();
    }

    /**
     * mainDialogId receives the transcendent dialog id that createTranscendentMessage passes in.
     */
    public static void addTranscendentMessage(String agentId, String message, long timeStamp, String mainDialogId, String brandId, Messaging messaging, Boolean existingMessages) {
        if (!existingMessages) {
            MessagingChatMessage msg = new MessagingChatMessage(agentId,
                    message,
                    timeStamp,
                    mainDialogId,
                    UniqueID.createUniqueMessageEventId(),
                    MessagingChatMessage.MessageType.CONTROLLER_SYSTEM,
                    MessagingChatMessage.MessageState.RECEIVED,
                    -7,
                    ContentType.text_plain.getText(),
                    EncryptionVersion.NONE);
            ForegroundService fgs = ForegroundService.getInstance();
            long latestForegroundTime = fgs.getLatestForegroundTime(brandId);
            LPConversationsHistoryStateToDisplay conversationsViewState = messaging.getConversationViewParams().getHistoryConversationsStateToDisplay();
            // Updates the dialog only for a message newer than the brand's latest foreground time
            // while history is not CLOSE; with foreground at 1000, timestamp 1500 gives true and
            // timestamp 900 gives false.
            boolean updateDialog = latestForegroundTime < timeStamp && conversationsViewState != LPConversationsHistoryStateToDisplay.CLOSE;

            messaging.amsMessages.addMessage(msg, updateDialog).execute();
        }
    }

    /**
     * Static so the lambda in quararaMessageReceived can call it; it goes through the shared
     * instance and the controller's Messaging, not the Messaging passed to quararaMessageReceived.
     */
    public static void handleAgentProfile(String msgFormat, DialogData mainDialog, DialogData quaraRaDialog, String assignedAgentId, String brandId, AtomicBoolean dbUpdatedWithNewMessage, MessagingUserProfile agent) {
        if (agent != null) {
            // Fills the format with the nickname; for example, a format "%s is here" with nickname
            // "Agent1" gives "Agent1 is here".
            String msg = String.format(msgFormat, agent.getNickname());
            // The quarara dialog's metadata update time becomes the message timestamp, and so the
            // key of the duplicate check.
            instance.createTranscendentMessage(MessagingFactory.getInstance().getController(), mainDialog.dialogId, quaraRaDialog.metaDataLastUpdateTs, assignedAgentId, msg, brandId);
            dbUpdatedWithNewMessage.set(true);
        } else {
            // With no profile, no message is added and the flag stays as it was.
            LPLog.INSTANCE.d("QuaraRaManager", "QuaraRaLogic Agent NOT available, showing system message");
        }
    }

}
