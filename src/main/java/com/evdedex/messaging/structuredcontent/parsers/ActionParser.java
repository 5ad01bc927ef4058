/*
 * Converts a JSON array of click actions into action objects chosen by their "type": link,
 * navigate or publishText.
 */
package com.evdedex.messaging.structuredcontent.parsers;

import androidx.annotation.Nullable;

import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.structuredcontent.model.actions.BaseAction;
import com.evdedex.messaging.structuredcontent.model.actions.LinkAction;
import com.evdedex.messaging.structuredcontent.model.actions.NavigateAction;
import com.evdedex.messaging.structuredcontent.model.actions.PublishTextAction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActionParser {

    /**
     * Returns an empty list for an empty array. It returns null for a null array, for a JSON
     * error, or as soon as any action has an unknown type, so it never returns partial results.
     * For example, [link, share] gives null, not a one-item list.
     */
    public static List<BaseAction> parse(JSONArray jsonArray, @Nullable JSONArray metadataJsonArray) {
        if (jsonArray == null) {
            LPLog.INSTANCE.w("ActionParser", "parse: empty json");
            return null;
        }

        try {
            List<BaseAction> actions = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // A missing "type", or an entry that is not an object, throws and is caught below,
                // giving null for the whole array.
                String type = jsonObject.getString("type");
                BaseAction action;

                switch (type) {
                    case "link":
                        action = new LinkAction(jsonObject);
                        break;
                    case "navigate":
                        action = new NavigateAction(jsonObject);
                        break;
                    case "publishText":
                        // publishText actions also receive the metadata array
                        action = new PublishTextAction(jsonObject, metadataJsonArray);
                        break;
                    default:
                        return null;
                }

                actions.add(action);
            }

            return actions;
        } catch (JSONException e) {
            // This is only logged as a warning, so callers must handle the null.
            LPLog.INSTANCE.w("ActionParser", "parse: error parsing action. Return null", e);
            return null;
        }
    }
}
