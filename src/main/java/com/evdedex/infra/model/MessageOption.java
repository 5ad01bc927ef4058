package com.evdedex.infra.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;

import org.json.JSONArray;
import org.json.JSONException;

/**
 *
 * Message option represents a single option in a quickreplies message.
 * After selecting an option (clicking on the button), the client should send
 * {@link #getValue()} as reply message to the agent.
 */
public final class MessageOption implements android.os.Parcelable {

    /**
     * Public fields can be written directly, bypassing the blank-value fallback in the
     * constructor.
     */
    public String displayText;
    public String value;
    public JSONArray metadata;
    public QuickReplyStyle mStyle;

    public MessageOption(@NonNull String displayText, @NonNull String value) {
        super();
        this.displayText = displayText;
        // A blank or whitespace-only value falls back to the display text, so getValue never
        // returns blank for non-blank display text. A null value throws here.
        if (value.trim().length() == 0) {
            this.value = displayText;
        } else {
            this.value = value;
        }
    }

    public MessageOption(@NonNull String displayText, @NonNull String value, JSONArray metadata) {
        this(displayText, value);
        this.metadata = metadata;
    }

    public MessageOption(@NonNull String displayText, @NonNull  String value, JSONArray metadata, QuickReplyStyle style) {
        this(displayText, value);
        this.metadata = metadata;
        this.mStyle = style;
    }

    /**
     * The text of the option as displayed on the UI.
     * @return the display text
     */
    public String getDisplayText() {
        return displayText;
    }

    public JSONArray getMetadata() {
        return metadata;
    }

    @Nullable
    public QuickReplyStyle getStyle() {
        return this.mStyle;
    }

    public void setStyle(QuickReplyStyle style) {
        this.mStyle = style;
    }

    /**
     * The value that should be sent to the agent when the user selects this option.
     * @return string value of the option.
     */
    public String getValue() {
        return value;
    }
    // #####################################
    //     Parcelable methods
    // #####################################

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable.Creator<?> object
     */
    public static final Creator CREATOR = new Creator() {


        @Override
        public MessageOption createFromParcel(Parcel source) {
            return new MessageOption(source);
        }

        @Override
        public MessageOption[] newArray(int size) {
            return new MessageOption[size];
        }
    };

    /**
     * Read order must match writeToParcel: display text, value, metadata string, style.
     */
    public MessageOption(Parcel in)
    {
        displayText = in.readString();
        value = in.readString();
        String data = in.readString();
        try{
            // An empty string is how writeToParcel encodes null metadata, so it maps back to null.
            if (!TextUtils.isEmpty(data)) {
                metadata = new JSONArray(data);
            }
        } catch (JSONException e) {
            LPLog.INSTANCE.e("MessageOption", ErrorCode.ERR_00000043, "Failed to parse JSON.", e);
        }
        mStyle = (QuickReplyStyle) in.readParcelable(QuickReplyStyle.class.getClassLoader());
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayText);
        dest.writeString(value);
        // Null metadata is written as an empty string so the reader can tell it apart without a
        // separate flag.
        dest.writeString(metadata == null ? "" : metadata.toString());
        dest.writeParcelable(mStyle, flags);
    }
}
