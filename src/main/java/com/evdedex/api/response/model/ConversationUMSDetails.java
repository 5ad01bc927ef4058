/*
 * Extends the conversation history model with UMS fields: metadata update time, TTR, delay, brand
 * id and manual ETTR. These are read after the base constructor has parsed the common fields and
 * dialogs. Each construction also sets a process-wide AmsDialogs flag from whether this JSON had a
 * stage field.
 */
package com.evdedex.api.response.model;

import androidx.annotation.NonNull;

import com.evdedex.api.exception.BadConversationException;
import com.evdedex.messaging.model.AmsDialogs;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("UnusedDeclaration")
public class ConversationUMSDetails extends ConversationHistoryDetails {

	public long metaDataLastUpdateTs;
	public Ttr ttr;
	public Delay delay;
	public String brandId;
	public long manualETTR;

	public ConversationUMSDetails(@NonNull JSONObject conversationData, String conversationId) throws JSONException, BadConversationException {
		super(conversationData, conversationId);
		// -1 marks a missing update time. The AmsDialogs flag set next is overwritten on every
		// construction, so the most recently parsed conversation decides it.
		this.metaDataLastUpdateTs = conversationData.optLong("metaDataLastUpdateTs", -1);

        // UMS supports dialogs when the conversation carries a stage field
        AmsDialogs.setIsUmsSupportingDialogs(this.stage != null);

		// ttr and delay stay null when their JSON objects are absent.
		this.ttr = null;
		JSONObject ttrJsonObject = conversationData.optJSONObject("ttr");
		if (ttrJsonObject != null) {
			this.ttr = new Ttr(ttrJsonObject);
		}

		this.delay = null;
		JSONObject delayJsonObject = conversationData.optJSONObject("delay");

		if (delayJsonObject != null) {
			this.delay = new Delay(delayJsonObject);
		}

		this.brandId = conversationData.optString("brandId");
		// -1 marks a missing manual ETTR.
		this.manualETTR = conversationData.optLong("manualETTR", -1);
	}

	@Override
	public String toString() {
		return Arrays.toString(this.dialogs);
	}
}
