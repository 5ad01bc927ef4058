/*
 * Models one dialog of a conversation. It can be built from a server JSON dialog, from a
 * client-side Dialog, or, through a deprecated constructor, from a ConversationData treated as its
 * main dialog. The JSON path reads participant ids, per-role participant details, metadata,
 * timestamps, type, channel and state. The hinted constructor then fills the conversation id and
 * dialog id from each other when one is missing. setState keeps isOpen in step with state. The
 * static helpers return a conversation's first dialog id or its dialogs, making one from the
 * conversation when the array is null or empty.
 */
package com.evdedex.api.response.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdedex.api.response.types.CloseReason;
import com.evdedex.api.response.types.DialogState;
import com.evdedex.api.response.types.DialogType;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.model.QuaraRaMetadata;
import com.evdedex.messaging.model.ConversationData;
import com.evdedex.messaging.model.Dialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Data of a single dialog within a conversation, as received from the server.
 */
@SuppressWarnings("CanBeFinal")
public class DialogData extends MultiDialog {
	public String dialogId;
    public long creationTs;
    public long endTs;
	public String conversationId;
	public DialogType dialogType;
	public CloseReason closeReason;
	public String[] participantIds;
	public Participants participantsDetails;
	public String assignedAgentId;
	public DialogState state;
	/**
	 * True exactly when state is OPEN, as set by every constructor and by setState. Assigning
	 * state directly leaves this stale.
	 */
	public boolean isOpen;
	public String closedCause;
	public QuaraRaMetadata metaData;
    public long metaDataLastUpdateTs;

	@Deprecated
	public DialogData(ConversationData conversation) {
        // Starting from an empty JSON makes dialogId empty, so the hinted constructor copies the
        // conversation id into it. Timestamps become -1.
        this(new JSONObject(), conversation.conversationId);
		this.participantIds = conversation.participants.extractAllParticipantsIds();
		this.participantsDetails = conversation.participants;
		this.dialogType = DialogType.MAIN; //Conversation is matching with MAIN
        this.channelType = ChannelType.MESSAGING;
		this.closeReason = conversation.closeReason;
		// setState is used so that isOpen follows the conversation's state.
		this.setState(DialogState.parse(conversation.state));
		this.assignedAgentId = conversation.getAssignedAgentId();
	}

    /**
     * No JSON is read here, so metaData, closedCause and metaDataLastUpdateTs keep their default
     * values.
     */
    public DialogData(Dialog dialog) {
        this.assignedAgentId = dialog.getAssignedAgentId();
        this.participantsDetails = dialog.getParticipants();
        this.participantIds = this.participantsDetails.extractAllParticipantsIds();
        this.channelType = dialog.getChannelType();
        this.dialogType = dialog.getDialogType();
        this.conversationId = dialog.getConversationId();
        this.dialogId = dialog.getDialogId();
        this.closeReason = dialog.getCloseReason();
        this.endTs = dialog.getEndTimestamp();
        this.creationTs = dialog.getStartTimestamp();
        this.state = dialog.getState();
        this.isOpen = (this.state == DialogState.OPEN);
    }

    public DialogData(@NonNull JSONObject rawDialog) {
        super(rawDialog);

        final JSONArray participantsArr = rawDialog.optJSONArray("participants");
        // A missing participants array yields zero ids.
        JSONArray safeParticipantsArr = (participantsArr != null) ? participantsArr : new JSONArray();
        this.participantIds = new String[safeParticipantsArr.length()];
        for (int idx = 0; idx < participantIds.length; ++idx) {
            // Empty entries leave a null slot at their index, keeping positions aligned with the
            // JSON array. For example, ["a","","b"] becomes ["a", null, "b"].
            final String particId = safeParticipantsArr.optString(idx);
            if (!TextUtils.isEmpty(particId)) {
                participantIds[idx] = particId;
            }
        }

        parseParticipantsDetails(rawDialog);

        final JSONObject metaDataObj = rawDialog.optJSONObject("metaData");
        this.metaData = (metaDataObj != null) ? new QuaraRaMetadata(metaDataObj) : null;

        this.dialogId = rawDialog.optString("dialogId");
        // The close reason is read from the "closedBy" key.
        this.closeReason = CloseReason.parse(rawDialog.optString("closedBy"));
        // -1 marks each missing timestamp.
        this.creationTs = rawDialog.optLong("creationTs", -1);
        this.metaDataLastUpdateTs = rawDialog.optLong("metaDataLastUpdateTs", -1);
        this.endTs = rawDialog.optLong("endTs", -1);
        this.closedCause = rawDialog.optString("closedCause");
        this.dialogType = DialogType.parse(rawDialog.optString("dialogType"));

        this.channelType = ChannelType.parse(rawDialog.optString("channelType"));
        this.state = DialogState.parse(rawDialog.optString("state"));
        this.isOpen = (this.state == DialogState.OPEN);
    }

    /**
     * The conversation id comes from the hint, else the JSON's convId, else the dialog id. An
     * empty dialog id then takes the conversation id. For example, a null hint, convId "c1" and no
     * dialogId give both ids as "c1".
     */
    public DialogData(@NonNull JSONObject rawDialog, @Nullable String convIdHint) {
        this(rawDialog);

        String safeConvId = TextUtils.isEmpty(convIdHint) ? rawDialog.optString("convId") : convIdHint;
        this.conversationId = TextUtils.isEmpty(safeConvId) ? this.dialogId : safeConvId;
        this.dialogId = TextUtils.isEmpty(this.dialogId) ? this.conversationId : this.dialogId;
    }

    /**
     * Groups participant ids by role, then adds each role's list once. A missing or empty array is
     * logged and leaves participantsDetails untouched, which is null on the JSON path. Entries
     * that are not objects, lack an id, or have a role parse does not recognize are skipped. Role
     * text is upper-cased before parsing.
     */
    public final void parseParticipantsDetails(@NonNull JSONObject rawDialog) {
        final JSONArray participantsDetailsArr = rawDialog.optJSONArray("participantsDetails");
        if ((participantsDetailsArr == null) || (participantsDetailsArr.length() <= 0)) {
            LPLog.INSTANCE.e(
                    "DialogData", ErrorCode.ERR_0000005D,
                    "The 'participantsDetails' is empty / missing, is the server's version too old?");
            return;
        }

        this.participantsDetails = new Participants();
        final HashMap<Participants.ParticipantRole, ArrayList<String>> roleToParticipantsMap = new HashMap<>();

        for (int idx = 0; idx < participantsDetailsArr.length(); ++idx) {
            final JSONObject particObj = participantsDetailsArr.optJSONObject(idx);
            if (particObj == null) {
                continue;
            }

            final String particId = particObj.optString("id");
            final String roleStr = particObj.optString("role").toUpperCase();
            if (TextUtils.isEmpty(particId)) {
                continue;
            }

            final Participants.ParticipantRole role = Participants.ParticipantRole.parse(roleStr);
            if (role == null) {
                continue;
            }

            if (roleToParticipantsMap.get(role) == null) {
                roleToParticipantsMap.put(role, new ArrayList<String>());
            }
            roleToParticipantsMap.get(role).add(particId);
        }

        // Roles are added in HashMap key order, which is unspecified.
        final Set<Participants.ParticipantRole> roles = roleToParticipantsMap.keySet();
        for (Participants.ParticipantRole role : roles) {
            this.participantsDetails.add(roleToParticipantsMap.get(role), role);
        }
    }

    public static String extractDialogId(ConversationData convData) {
        final DialogData[] dialogs = convData.dialogs;
        // Falls back to the conversation id when the dialogs array is null, empty, or starts with
        // a null entry.
        return ((dialogs != null) && (dialogs.length > 0) && (dialogs[0] != null)) ? dialogs[0].dialogId : convData.conversationId;
    }

    /**
     * A non-empty array is returned as the same instance. Otherwise the case is logged and a
     * one-element array holding a dialog built from the conversation is returned.
     */
    public static DialogData[] extractDialogsData(ConversationData convData) {
        final DialogData[] dialogs = convData.dialogs;

        if ((dialogs  != null) && (dialogs.length != 0)) {
            return dialogs;
        }

        if (dialogs == null) {
            LPLog.INSTANCE.e("DialogData", ErrorCode.ERR_0000005E, "Missing dialogs array! Creating a new one from the conversation's data.");
        }
        else {
            LPLog.INSTANCE.e("DialogData", ErrorCode.ERR_0000005F, "Dialogs array is empty! Creating a new one from the conversation's data.");
        }

        return new DialogData[]{new DialogData(convData)};
    }

    public void setState(DialogState state){
        this.state = state;
        this.isOpen = this.state == DialogState.OPEN;
    }

	@Override
    public String toString() {
        // Only the ids and timestamps are printed, for logging.
        return "{ dialogId: " + dialogId + ", creationTs: " + creationTs + ", endTs: " + endTs + " }";
    }
}
