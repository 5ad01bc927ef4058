/*
 * Builds a dialog through DialogData's hinted constructor and rejects any whose parsed channel is
 * not QUARARA. The raw metaData object is kept as a JSON string.
 */
package com.evdedex.api.response.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * Dialog data of a QUARARA channel dialog, keeping its raw metaData.
 */
@SuppressWarnings("CanBeFinal")
public class QuararaDialogData extends DialogData {

    /**
     * Hides DialogData's parsed metaData field of the same name. Code accessing it through a
     * DialogData reference sees the parsed object, not this string.
     */
    public final String metaData;

    public QuararaDialogData(@NonNull JSONObject rawMetaDialog, @Nullable String conversationIdHint) {
        super(rawMetaDialog, conversationIdHint);

        // The channel is known only after full parsing, so a wrong channel throws
        // IllegalArgumentException once the parent constructor has already run.
        if (!MultiDialog.ChannelType.QUARARA.equals(this.channelType)) {
            throw new IllegalArgumentException("Channel passed to QuararaDialogData was not ChannelType.QUARARA!");
        }

        final JSONObject metaDataObj = rawMetaDialog.optJSONObject("metaData");
        this.metaData = (metaDataObj != null) ? metaDataObj.toString() : null;
    }

}
