/*
 * Parses a conversation change notification whose JSON carries a "body" holding a subscription id
 * and an array of changes. The outer JSON goes to AbstractResponse's constructor, and the body is
 * parsed into a nested Body that getBody exposes. getResponseHandler supplies the socket handler
 * that processes this notification for a given Messaging instance.
 */
package com.evdedex.api.response.events;

import android.text.TextUtils;

import com.evdedex.api.exception.BadConversationException;
import com.evdedex.api.response.AbstractResponse;
import com.evdedex.api.response.model.Change;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.BaseResponseHandler;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.network.socket.ExConversationChangeNotificationResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json of change notification message.
 */
public class ExConversationChangeNotification extends AbstractResponse<ExConversationChangeNotification.Body> {
	public static final String CONVERSATION_CHANGE_NOTIFICATION_TYPE = "cqm.ExConversationChangeNotification";

	public Body notificationBody;

	// ****************  Constructor  *****************
	public ExConversationChangeNotification(JSONObject bodyJSON) throws JSONException {
		super(bodyJSON);
		// getJSONObject throws JSONException when "body" is absent, failing construction.
		notificationBody = new Body(bodyJSON.getJSONObject("body"));
	}

	// ****************  Public methods ****************
    public static BaseResponseHandler getResponseHandler(Messaging messaging) {
        return new ExConversationChangeNotificationResponseHandler(messaging);
    }

	@Override
	public Body getBody() {
		return notificationBody;
	}

    public static class Body {
		public String subscriptionId;
		public Change[] changes;

		public Body(JSONObject rawBody) throws JSONException {
			this.subscriptionId = rawBody.optString("subscriptionId");
			// An empty or missing subscription id rejects the whole notification.
			if (TextUtils.isEmpty(subscriptionId)) {
				throw new JSONException("no subscription id");
			}

			JSONArray changesRaw = rawBody.optJSONArray("changes");
			// A missing changes array yields zero changes, not null.
			if (changesRaw == null) {
				changesRaw = new JSONArray();
			}

			this.changes = new Change[changesRaw.length()];
			for (int i = 0; i < changes.length; ++i) {
				// A change that throws BadConversationException is logged and leaves a null slot,
				// so callers may see null entries. For example, three changes with the second bad
				// gives [c0, null, c2]. A non-object element still throws JSONException out of the
				// constructor.
				try {
					changes[i] = new Change(changesRaw.getJSONObject(i));
				} catch (BadConversationException e) {
					LPLog.INSTANCE.e("cqm.ExConversationChangeNotification", ErrorCode.ERR_000000AE, "Failed to parse JSON", e);
				}
			}
		}

		public Change[] getChanges() {
			return changes;
		}

		public String getSubscriptionId() {
			return subscriptionId;
		}
	}

}
