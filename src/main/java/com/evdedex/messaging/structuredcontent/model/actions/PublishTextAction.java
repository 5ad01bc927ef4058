/*
 * Holds the text of a publish-text action together with metadata passed in by its parent element,
 * and on click sends that text as a message through the messaging controller.
 */
package com.evdedex.messaging.structuredcontent.model.actions;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdedex.api.response.model.DeliveryStatusUpdateInfo;
import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.structuredcontent.visitor.ElementVisitor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Publish text action model
 */
public class PublishTextAction extends BaseAction {
    private static final String TAG = "PublishTextAction";

    public String text;
    public JSONArray metadata;

    /**
     * The metadata comes from the parent, not from this action's own JSON; a null parentMetaData
     * is stored as is, and a missing "text" key throws JSONException.
     */
    public PublishTextAction(JSONObject jsonModel, @Nullable JSONArray parentMetaData) throws JSONException {
        super(jsonModel);
        text = jsonModel.getString("text");
        metadata = parentMetaData;
    }


    public String getText() {
        return text;
    }

    public JSONArray getMetaData() {
        return metadata;
    }

    @Override
    public OnActionClickListener getOnClickListener(final Context c, final String contentType) {
        return () -> sendText(contentType);
    }

    private void sendText(String contentType) {
        // Both the text and the metadata go through mask before logging.
        LPLog.INSTANCE.d(TAG, "onClick: sending text: " + LPLog.INSTANCE.mask(text) + " with metadata: " + LPLog.INSTANCE.mask(metadata));
        // contentType fills the first two arguments, and the metadata, possibly null, is wrapped
        // in DeliveryStatusUpdateInfo.
        MessagingFactory.getInstance().getController().sendMessage(contentType, contentType, text, new DeliveryStatusUpdateInfo(metadata));
    }

    @NonNull
    @Override
    public String toString() {
        return getClass().getSimpleName() + "(\n";
    }

    @Override
    public void accept(ElementVisitor visitor) {
    }
}
