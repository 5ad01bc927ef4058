package com.evdedex.api.response.model;

import androidx.annotation.NonNull;

import com.evdedex.infra.model.types.ChatState;

import org.json.JSONObject;

/**
 * The event of a message notification: its type and, by type, the message, the chat state or the
 * accept status it carries.
 */
public class Event {

    public enum Types {
        ContentEvent,
        AcceptStatusEvent,
        ChatStateEvent,
        RichContentEvent;

        /** Reads a type by its exact name; an unknown one gives null. */
        public static Types parse(String value) {
            for (Types type : values()) {
                if (type.name().equals(value)) {
                    return type;
                }
            }
            return null;
        }
    }

    public final Types type;
    public final String message;
    public final String contentType;
    public final ChatState chatState;
    public final String status;
    public final JSONObject json;

    public Event(@NonNull JSONObject json) {
        this.json = json;
        type = Types.parse(json.optString("type"));
        message = json.isNull("message") ? null : json.optString("message", null);
        contentType = json.optString("contentType", "text/plain");
        chatState = ChatState.parse(json.optString("chatState"));
        status = json.isNull("status") ? null : json.optString("status", null);
    }

    @Override
    public String toString() {
        return "Event{type=" + type + ", contentType=" + contentType + "}";
    }
}
