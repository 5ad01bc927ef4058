package com.evdedex.api.response.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * What every dialog of a conversation has: the channel it runs on. create builds the dialog class
 * of the payload's channel.
 */
public abstract class MultiDialog {

    public enum ChannelType {
        MESSAGING,
        QUARARA;

        /** Reads a channel ignoring case; an empty or unknown value is MESSAGING. */
        public static ChannelType parse(String value) {
            if (value != null) {
                for (ChannelType type : values()) {
                    if (type.name().equalsIgnoreCase(value)) {
                        return type;
                    }
                }
            }
            return MESSAGING;
        }
    }

    public ChannelType channelType = ChannelType.MESSAGING;

    public MultiDialog() {
    }

    public MultiDialog(@NonNull JSONObject rawDialog) {
        channelType = ChannelType.parse(rawDialog.optString("channelType"));
    }

    /** A QUARARA channel dialog becomes a QuararaDialogData, any other a DialogData. */
    public static DialogData create(@NonNull JSONObject rawDialog, @Nullable String conversationIdHint) {
        if (ChannelType.parse(rawDialog.optString("channelType")) == ChannelType.QUARARA) {
            return new QuararaDialogData(rawDialog, conversationIdHint);
        }
        return new DialogData(rawDialog, conversationIdHint);
    }
}
