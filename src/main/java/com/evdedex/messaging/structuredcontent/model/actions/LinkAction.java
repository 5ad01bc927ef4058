package com.evdedex.messaging.structuredcontent.model.actions;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.evdedex.infra.configuration.Configuration;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.messaging.R;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.structuredcontent.visitor.ElementVisitor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Link action model
 */
public class LinkAction extends BaseAction {

    private static final String TAG = "LinkAction";

    public String uri;

    public LinkAction(JSONObject jsonModel) throws JSONException {
        super(jsonModel);

        // prefer the Android specific uri when one is supplied
        JSONObject androidConfig = jsonModel.optJSONObject("android");

        if (androidConfig != null) {
            uri = androidConfig.getString("uri");
        } else { // default uri
            uri = jsonModel.getString("uri");
        }
    }


    @VisibleForTesting
    public String getUri() {
        return uri;
    }


    /**
     * LINK ACTION CLICKED
     * The SDK will open the url when user clicks on a link action.
     * When the 'structured_content_link_as_callback' configuration flag is true, the link is not opened;
     * the click is reported through the events proxy instead.
     */
    @Override
    public OnActionClickListener getOnClickListener(final Context c, String contentType) {

        return () -> {

            if (!TextUtils.isEmpty(uri)) {

                //check if 'structured_content_link_as_callback' is true
                boolean isStructuredContentLinkAsCallback = Configuration.getBoolean(R.bool.structured_content_link_as_callback);

                if (isStructuredContentLinkAsCallback) {
                    MessagingFactory.getInstance().getController().mEventsProxy.onStructuredContentLinkClicked(uri);
                } else {

                    // open the link
                    LPLog.INSTANCE.d(TAG, "onClick: activating link to: " + uri);

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    // check to see we have an activity who can handle this link
                    if (intent.resolveActivity(c.getPackageManager()) != null ||
                            android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        try {
                            c.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            LPLog.INSTANCE.w(TAG, "onClick: no activity to handle the action (" + Uri.parse(uri) + ")");
                        }
                    } else {
                        LPLog.INSTANCE.w(TAG, "onClick: no activity to handle the action (" + Uri.parse(uri) + ")");
                    }
                }
            }
        };
    }


    @Override
    public String toString() {
        String str = getClass().getSimpleName() + "(\n";
        return str;
    }

    @Override
    public void accept(ElementVisitor visitor) {
    }
}
