package com.valsaro.diagnostics.devicehealth.util;

import android.content.Intent;
import android.os.Bundle;

/**
 * Formats intents for the log.
 */
public class IntentUtil {

    /**
     * @return the intent's action, data and extras on one line; "null" for a null intent
     */
    public String getIntentAsFormattedString(Intent intent) {
        if (intent == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("Intent{action=").append(intent.getAction());
        if (intent.getData() != null) {
            sb.append(", data=").append(intent.getData());
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            sb.append(", extras={");
            boolean first = true;
            for (String key : extras.keySet()) {
                if (!first) {
                    sb.append(", ");
                }
                first = false;
                sb.append(key).append('=').append(extras.get(key));
            }
            sb.append('}');
        }
        return sb.append('}').toString();
    }
}
