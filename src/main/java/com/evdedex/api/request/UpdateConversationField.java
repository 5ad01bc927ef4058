/*
 * Builds a request that changes one field of a conversation: its state or stage, CSAT rating,
 * time-to-respond, participants, or a dialog's state. Each constructor fills only the members its
 * kind of field needs, and toJson picks its branch by the field name, so the name and the
 * constructor used must match. Most kinds produce one conversationField object, while participant
 * changes produce an array with one object per participant. The result always carries
 * conversationId and is nested under "body".
 */
package com.evdedex.api.request;

import com.evdedex.api.response.types.CloseReason;
import com.evdedex.api.response.types.ConversationState;
import com.evdedex.api.response.types.CsatStatus;
import com.evdedex.api.response.types.DialogState;
import com.evdedex.api.response.types.TTRType;
import com.evdedex.messaging.model.AmsDialogs;
import com.evdedex.messaging.model.ConversationField;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateConversationField extends AbstractRequest {
    public static final String CONVERSATION_CSAT = "csatRate";
    public static final String CONVERSATION_CSAT_RATE = "CSATRate";
    public static final String CONVERSATION_CSAT_STATUS = "status";
    public static final String CONVERSATION_CSAT_YESNO_VALUE = "csatResolutionConfirmation";
    public static final String CONVERSATION_FIELD = "conversationField";
    public static final String CONVERSATION_ID = "conversationId";
    public static final String CONVERSATION_STAGE = "stage";
    public static final String CONVERSATION_STAGE_FIELD = "Stage";
    @Deprecated
    public static final String CONVERSATION_STATE = "conversationState";
    public static final String DIALOG_CHANGE_FIELD = "DialogChange";
    public static final String FIELD = "field";
    public static final String PARTICIPANTS_CHANGE_FIELD = "ParticipantsChange";
    public static final String TTR = "ttrType";
    public static final String TTR_FIELD = "TTRField";
    public static final String UPDATE_CONVERSATION_FIELD_TYPE = "cm.UpdateConversationField";
    public String conversationId;
    public List<ConversationField> conversationFields;
    public ConversationState conversationState;
    public String dialogChangeReason;
    public String dialogId;
    public DialogState dialogState;
    public String field;
    public String type;
    public int csatNumberOfStars;
    public int csatYesNoValue;
    public CsatStatus csatStatus;
    public TTRType ttrType;
    public int ttrValue;

    /**
     * Chooses the state field name callers should send: "Stage" when dialogs are supported,
     * otherwise "ConversationStateField". toJson handles both names, reading conversationState and
     * writing it under "stage" or "conversationState" respectively.
     */
    public static String CONVERSATION_STATE_FIELD() {
        return AmsDialogs.isUmsSupportingDialogs() ? CONVERSATION_STAGE_FIELD : "ConversationStateField";
    }

    /**
     * For the CSAT field, -1 in csatYesNoValue or csatNumberOfStars marks a value that is left out
     * or sent as null, and csatStatus must be non-null.
     */
    public UpdateConversationField(String conversationId, String field, int csatNumberOfStars, int csatYesNoValue, CsatStatus csatStatus) {
        this.conversationId = conversationId;
        this.field = field;
        this.csatNumberOfStars = csatNumberOfStars;
        this.csatYesNoValue = csatYesNoValue;
        this.csatStatus = csatStatus;
    }

    public UpdateConversationField(String conversationId, String field, ConversationState conversationState) {
        this.conversationId = conversationId;
        this.field = field;
        this.conversationState = conversationState;
    }

    public UpdateConversationField(String conversationId, String field, TTRType type, int value) {
        this.conversationId = conversationId;
        this.field = field;
        this.ttrType = type;
        this.ttrValue = value;
    }

    /**
     * For the DialogChange field; this is the only constructor that sets type, to "UPDATE".
     */
    public UpdateConversationField(String dialogId, String conversationId, String field, String changeReason, DialogState dialogState) {
        this.type = "UPDATE";
        this.dialogChangeReason = changeReason;
        this.conversationId = conversationId;
        this.dialogId = dialogId;
        this.field = field;
        this.dialogState = dialogState;
    }

    /**
     * For the ParticipantsChange field; the list must be non-null, since toJson iterates over it.
     */
    public UpdateConversationField(String conversationId, String field, ArrayList<ConversationField> conversationFields) {
        this.conversationId = conversationId;
        this.field = field;
        this.conversationFields = conversationFields;
    }

    @Override // com.evdedex.api.request.AbstractRequest
    public String getMessageType() {
        return UPDATE_CONVERSATION_FIELD_TYPE;
    }

    @Override // com.evdedex.api.request.AbstractRequest
    public void toJson(JSONObject o) throws JSONException {
        this.body.put(CONVERSATION_ID, this.conversationId);
        JSONObject conversationField = new JSONObject();
        JSONArray conversationFieldArray = new JSONArray();
        char c;
        // Maps the field name to a branch index. A name that matches no case gets an index no
        // branch handles, so conversationField stays an empty object in the body.
        switch (this.field) {
            case "ConversationStateField":
                c = 0;
                break;
            case CONVERSATION_CSAT_RATE:
                c = 1;
                break;
            case PARTICIPANTS_CHANGE_FIELD:
                c = 2;
                break;
            case TTR_FIELD:
                c = 3;
                break;
            case CONVERSATION_STAGE_FIELD:
                c = 4;
                break;
            case DIALOG_CHANGE_FIELD:
                c = 5;
                break;
            default:
                c = 65535;
                break;
        }
        switch (c) {
            case 0:
                conversationField.put("field", this.field);
                // conversationState must be non-null here and in the stage branch, because name()
                // is called on it.
                conversationField.put(CONVERSATION_STATE, this.conversationState.name());
                break;
            case 1:
                conversationField.put("field", this.field);
                // Any negative value leaves the yes/no answer out; 1 sends true and every other
                // non-negative value sends false. For example, csatYesNoValue 0 with 4 stars gives
                // csatResolutionConfirmation false and csatRate 4, while -1 with -1 stars omits
                // the answer and sends csatRate null.
                if (this.csatYesNoValue > -1) {
                    conversationField.put(CONVERSATION_CSAT_YESNO_VALUE, this.csatYesNoValue == 1);
                }
                int csatNumberOfStars = this.csatNumberOfStars;
                if (csatNumberOfStars == -1) {
                    conversationField.put(CONVERSATION_CSAT, JSONObject.NULL);
                } else {
                    conversationField.put(CONVERSATION_CSAT, csatNumberOfStars);
                }
                conversationField.put("status", this.csatStatus.name());
                break;
            case 2:
                // Each participant becomes its own object, tagged with the ParticipantsChange
                // field and carrying its type, user id and role; this branch does not fill the
                // shared conversationField object.
                for (ConversationField participant : this.conversationFields) {
                    JSONObject conversationFieldObj = new JSONObject();
                    conversationFieldObj.put("field", PARTICIPANTS_CHANGE_FIELD);
                    conversationFieldObj.put("type", participant.getType());
                    conversationFieldObj.put("userId", participant.getUserId());
                    conversationFieldObj.put("role", participant.getRole());
                    conversationFieldArray.put(conversationFieldObj);
                }
                break;
            case 3:
                conversationField.put("field", this.field);
                // ttrType must be non-null, and ttrValue is sent unchanged, with no unset marker.
                conversationField.put(TTR, this.ttrType.name());
                conversationField.put("value", this.ttrValue);
                break;
            case 4:
                conversationField.put("field", this.field);
                conversationField.put("stage", this.conversationState.name());
                break;
            case 5:
                conversationField.put("field", this.field);
                JSONObject dialogObj = new JSONObject();
                dialogObj.put("dialogId", this.dialogId);
                dialogObj.put("state", this.dialogState.name());
                // closedBy is added only for CLOSE and always names the consumer as the closer;
                // other states send just dialogId and state.
                if (this.dialogState == DialogState.CLOSE) {
                    dialogObj.put("closedBy", CloseReason.CONSUMER.name());
                }
                conversationField.put("conversationId", this.conversationId);
                conversationField.put("type", this.type);
                conversationField.put("dialog", dialogObj);
                break;
        }
        // Only the participants branch writes to the array, so only it sends an array; every other
        // field, including an unrecognized one, sends the single object.
        if (this.field.equals(PARTICIPANTS_CHANGE_FIELD)) {
            this.body.put(CONVERSATION_FIELD, conversationFieldArray);
        } else {
            this.body.put(CONVERSATION_FIELD, conversationField);
        }
        o.put("body", this.body);
    }
}
