package com.evdedex.messaging.structuredcontent.model.elements;

import androidx.annotation.Nullable;

import com.evdedex.messaging.structuredcontent.model.actions.BaseAction;
import com.evdedex.messaging.structuredcontent.model.actions.PublishTextAction;
import com.evdedex.messaging.structuredcontent.parsers.ActionParser;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A base element that supports click action
 */
abstract public class ActionableElement extends SimpleElement {
    public List<BaseAction> actions;
    public JSONArray      metadata;

    // moves publish text actions to the front of the list
    public static Comparator<BaseAction> publishTextFirst = (o1, o2) ->{
        if(o1 instanceof PublishTextAction)
            return -1;
        else
            return 0;
    };

    /**
     * Constructor
     * @param elementType type as found in the json model
     */
    public ActionableElement(String elementType) { super(elementType); }

    /**
     * Check if the container has at least one action of supplied type
     * @param actionName type of action to check e.g. "link" or "publishText"
     */
    public final boolean hasActionOfType(String actionName) {
        for (int i = 0; i < actions.size(); i++) {
            if (actions.get(i).getType().equals(actionName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parse the actions array of the given json
     * @param jsonModel the json model to parse
     */
    public final void parseActions(JSONObject jsonModel) {

        JSONArray actionArray = jsonModel.optJSONArray("actions");
        if (actionArray != null) {
            actions = ActionParser.parse(actionArray, metadata);

            if (actions != null && actions.size() > 1) {
                Collections.sort(actions, publishTextFirst);
            }
        }
    }

    /**
     * Parse the given json in order to extract action:click
     * @param jsonModel json to parse
     */
    public final void parseClick(JSONObject jsonModel) {
        JSONObject clickJsonModel = jsonModel.optJSONObject("click");
        if (clickJsonModel == null) {
            return;
        }

        metadata = clickJsonModel.optJSONArray("metadata");
        parseActions(clickJsonModel);
    }

    /**
     * Get the string for setContentDescription()
     * @return string indication to the actions available on this element
     */
    public String getAccessibilityActionString() {
        if (actions != null && actions.size() > 0) {
            if (hasActionOfType("link") || hasActionOfType("navigate")) {
                return "link";
            } else if (hasActionOfType("publishText")) {
                return "button";
            }
        }
        return "";
    }

    public List<BaseAction> getActions() {
        return actions;
    }


    /**
     * Constructor
     * @param jsonModel json to parse, model is SIMPLE_ELEMENT
     */
    public ActionableElement(JSONObject jsonModel) {
        super(jsonModel);

        // parse the click actions such as link/navigate/publishText
        parseClick(jsonModel);
    }


    @Nullable
    public JSONArray getMetadata () {
        return metadata;
    }
}
