/*
 * Builds a map navigation action from JSON and, on click, opens a geo URI for its coordinates. The
 * constructor reads the "la" and "lo" strings, the listener from getOnClickListener calls
 * navigate, and navigate builds and launches an ACTION_VIEW intent.
 */
package com.evdedex.messaging.structuredcontent.model.actions;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.structuredcontent.visitor.ElementVisitor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Navigation action model
 */
public class NavigateAction extends BaseAction {
    private static final String TAG = "NavigateAction";

    public String log;
    public String lat;

    public NavigateAction(JSONObject jsonModel) throws JSONException {
        super(jsonModel);
        // getString throws JSONException when "lo" or "la" is missing, so construction fails
        // instead of leaving a null coordinate.
        log = jsonModel.getString("lo");
        lat = jsonModel.getString("la");
    }

    public String getLatitude() {
        return lat;
    }

    public String getLongitude() {
        return log;
    }

    @Override
    public OnActionClickListener getOnClickListener(final Context c, String contentType) {
        return () -> navigate(c);
    }

    private void navigate(Context context) {
        LPLog.INSTANCE.d(TAG, "onClick: navigate to La,Lo: " + lat +  "," + log);
        // For la "32.1" and lo "34.8" this gives "geo:32.1,34.8?q=32.1,34.8"; the point is
        // repeated as the query.
        Uri gmmIntentUri = Uri.parse("geo:" + lat + "," + log + "?q=" + lat + "," + log);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);

        // From Android R on, the launch is tried even when resolveActivity finds nothing, and the
        // catch absorbs a missing handler; below R with no handler nothing is launched or logged.
        if ((mapIntent.resolveActivity(context.getPackageManager()) != null)  ||
                android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Attempt to start an activity that can handle the Intent
            try {
                context.startActivity(mapIntent);
            } catch (ActivityNotFoundException e) {
                LPLog.INSTANCE.d(TAG, "navigate: no activity found to handle geo intent");
            }
        }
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
