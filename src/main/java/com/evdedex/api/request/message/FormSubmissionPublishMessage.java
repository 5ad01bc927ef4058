/*
 * Represents a form submission tied to an invitation id and a submission id. It is either built
 * from those two values or read from received JSON. Both routes leave a JSON object holding the
 * two keys; getMessage returns it, and getMessageText serializes it and strips special characters.
 */
package com.evdedex.api.request.message;

import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;

import org.json.JSONException;
import org.json.JSONObject;

public class FormSubmissionPublishMessage extends BasePublishMessage {

	public String invitationId;
	public String submissionId;
	public JSONObject json;

	public FormSubmissionPublishMessage(String invitationId, String submissionId) {
		this.invitationId = invitationId;
		this.submissionId = submissionId;

		this.json = new JSONObject();
		try {
			// Reuses FormPublishMessage's invitation key, so submission and invitation JSON name
			// that id the same way. A JSONException is only logged, leaving json with whatever was
			// put before it.
			this.json.put(FormPublishMessage.INVITATION_ID, this.invitationId);
			this.json.put("submissionId", this.submissionId);
		} catch (JSONException e) {
			LPLog.INSTANCE.e("FormSubmissionPublishMessage", ErrorCode.ERR_0000005C,
					"JSONException while building JSON Object.", e);
		}
	}

	public FormSubmissionPublishMessage(JSONObject json) {
		// A null json leaves both ids and json null. Otherwise missing keys become empty strings.
		if (json != null) {
			this.invitationId = json.optString(FormPublishMessage.INVITATION_ID);
			this.submissionId = json.optString("submissionId");
			this.json = json;
		}
	}

	public String getInvitationId() {
		return invitationId;
	}

	public String getSubmissionId() {
		return submissionId;
	}

	@Override
	public PublishMessageType getType() {
		return PublishMessageType.FORM_SUBMISSION;
	}

	@Override
	public String getMessageText() {
		return getMessageTextWithoutSpecialChars(this.json.toString());
	}

	@Override
	public JSONObject getMessage() {
		return json;
	}
}
