/*
 * Builds a conversation history model from a server JSON object: id, timestamps, state,
 * participants, close reason, CSAT and dialogs. The order of constructor steps matters. parseStage
 * and parseCloseReason run before the dialogs are built, because any dialog lacking its own close
 * reason or state inherits the conversation's. getState prefers the stage value over state.
 * Subclasses read the protected stage to learn whether the JSON carried a stage field.
 */
package com.evdedex.api.response.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evdedex.api.exception.BadConversationException;
import com.evdedex.api.response.types.CSAT;
import com.evdedex.api.response.types.CloseReason;
import com.evdedex.api.response.types.ConversationState;
import com.evdedex.api.response.types.DialogState;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents conversation data for conversation in UMS (Universal Messaging System)
 */
public abstract class ConversationHistoryDetails {
	private static final String TAG = ConversationHistoryDetails.class.getSimpleName();

	public String conversationId;
	public long startTs;
	public long endTs;

	protected ConversationState stage; // Set only when the JSON has a "stage" field

	public ConversationState state;
	public Participants participants;
	public DialogData[] dialogs;
	public CloseReason closeReason;
	public CSAT csat;

	public ConversationHistoryDetails(@NonNull JSONObject conversationData, String conversationId) throws JSONException, BadConversationException {
		// Missing timestamps become -1 and pass; only an explicit 0 is rejected. For example,
		// startTs 0 throws, while an absent startTs is accepted.
		this.endTs = conversationData.optLong("endTs", -1);
		this.startTs = conversationData.optLong("startTs", -1);
		// A non-null conversationId argument wins over the JSON's convId.
		this.conversationId = (conversationId == null) ? conversationData.optString("convId") : conversationId;
		if (startTs == 0 || endTs == 0) {
			throw new BadConversationException("Bad startTs/endTs " + startTs + " / " + endTs);
		}

		parseStage(conversationData);
		// CSAT reads its own fields from the whole conversation JSON.
		this.csat = new CSAT(conversationData);

        final JSONArray participantsJson = conversationData.optJSONArray("participants");
        // Without a participants array, participants stays null.
        if (participantsJson != null) {
            parseParticipants(participantsJson);
        }
		parseCloseReason(conversationData);

		JSONArray dialogsJson = conversationData.optJSONArray("dialogs");
		if (dialogsJson == null) {
			dialogsJson = new JSONArray();
		}

		// The id is checked before any dialog is built, because each dialog receives it as its
		// conversation id hint.
		if (TextUtils.isEmpty(this.conversationId)) {
			throw new BadConversationException("Empty conversation id");
		}

        this.dialogs = new DialogData[dialogsJson.length()];
		for (int i = 0; i < this.dialogs.length; ++ i) {
		    DialogData multiDialog = MultiDialog.create(dialogsJson.getJSONObject(i), this.conversationId);
            if (multiDialog.closeReason == null) {
                multiDialog.closeReason = this.closeReason;
            }

            // The dialog's state comes from getState, so the stage, when present, decides it over
            // state.
            if (multiDialog.state == null) {
                // setting currentDialog State to be same as the conversation
                DialogState parsedDialogState = DialogState.parse(this.getState());
                multiDialog.setState(parsedDialogState);
            }

            this.dialogs[i] = multiDialog;
		}
	}

    /**
     * Defaults to CONSUMER, which a missing, empty or literal "null" value keeps. Any other value
     * must exactly match a CloseReason name, or valueOf throws IllegalArgumentException out of the
     * constructor.
     */
    public final void parseCloseReason(@NonNull JSONObject conversationData) {
        this.closeReason = CloseReason.CONSUMER;
        String closeReason = conversationData.optString("closeReason");

        if ((closeReason != null) && !TextUtils.isEmpty(closeReason) && !closeReason.equals("null")) {
            this.closeReason = CloseReason.valueOf(closeReason);
        }
    }

    /**
     * Each participant is added on its own as a one-element id array. Roles that
     * getParticipantRole returns null for are skipped. An exception on one element, such as a
     * non-object entry, is logged and the loop moves on to the next.
     */
    public final void parseParticipants(JSONArray participantsJsonArray) {
        this.participants = new Participants();
        for (int i = 0; i < participantsJsonArray.length(); i++) {
            try {
                JSONObject participantJson = (JSONObject) participantsJsonArray.get(i);
                String id = participantJson.optString("id");
                String role = participantJson.optString("role");

                Participants.ParticipantRole participantRole = Participants.ParticipantRole.getParticipantRole(role);

                if ((participantRole != null) && (id != null)) {
                    this.participants.add(new String[]{id}, participantRole);
                }

            } catch (Exception e) {
                LPLog.INSTANCE.e(TAG, ErrorCode.ERR_00000069, "Failed to parse participants list.", e);
            }
        }
    }

    /**
     * A stage parsed from the JSON overrides state.
     */
    public ConversationState getState() {
        return (this.stage != null)? this.stage : this.state;
    }

    /**
     * stage is set only when the key exists. state then falls back in order: the JSON's "state"
     * value (which must exactly match a ConversationState name), then the stage, then CLOSE. For
     * example, a JSON with a stage and no state gets state equal to that parsed stage.
     */
    public final void parseStage(JSONObject json) {
        if (json.has("stage")) {
            this.stage = ConversationState.parse(json.optString("stage"));
            LPLog.INSTANCE.d(TAG, "This JSON has stage field! JSON: " + json);
        }
        else {
            LPLog.INSTANCE.e(TAG, ErrorCode.ERR_0000006A, "This JSON has NO stage field!");
        }

        String stateStr = json.optString("state");

        if (!TextUtils.isEmpty(stateStr)) {
            this.state = ConversationState.valueOf(stateStr);
        }
        else {
            LPLog.INSTANCE.e(TAG, ErrorCode.ERR_0000006B, "parseStage: JSON does not have 'state' value.");
            if (this.stage != null) {
                this.state = this.stage;
                LPLog.INSTANCE.d(TAG, "parseStage: setting state to stage value (" + this.stage + ")");
            }
            else  {
                LPLog.INSTANCE.w(TAG, "parseStage: setting state CLOSE");
                this.state = ConversationState.CLOSE;
            }
        }
    }
}
