package com.evdedex.api.response.model;

import com.evdedex.api.exception.BadConversationException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One change of a conversation-change notification: its type (UPSERT, DELETE) and the conversation
 * as it is now ({"result": {"conversationId", "conversationDetails"}}).
 */
public class Change {
    public String type;
    public Result result;

    public Change(JSONObject json) throws JSONException, BadConversationException {
        this.type = json.optString("type");
        JSONObject rawResult = json.getJSONObject("result");
        String conversationId = rawResult.optString("conversationId");
        if (conversationId.isEmpty()) {
            throw new BadConversationException("change without a conversation id");
        }
        this.result = new Result(new ConversationUMSDetails(rawResult.getJSONObject("conversationDetails"), conversationId));
    }
}
