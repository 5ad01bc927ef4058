package com.evdedex.messaging.structuredcontent.model.elements;

import org.json.JSONObject;

/**
 * Base class for elements that carry an optional tooltip
*/
abstract public class SimpleElement extends BaseElement {

    public String tooltip;

    /**
     * Constructor
     * @param eType type as described in the json model
     */
    public SimpleElement(String eType) {
        super(eType);
    }

    /**
     * Get the tooltip/label if available
     * @return tooltip, empty or null when not set
     */
    public String getTooltip() {
        return tooltip;
    }

    /**
     * Constructor
     * @param jsonModel to be parsed
     */
    public SimpleElement(JSONObject jsonModel) {
        super(jsonModel);
        tooltip = jsonModel.optString("tooltip");
    }
}
