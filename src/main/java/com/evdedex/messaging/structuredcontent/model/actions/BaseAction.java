package com.evdedex.messaging.structuredcontent.model.actions;

import android.content.Context;

import com.evdedex.messaging.structuredcontent.model.elements.BaseElement;

import org.json.JSONObject;

/**
 * Base class for all button actions (like link, navigate, reply action)
 */
abstract public class BaseAction extends BaseElement {


    public BaseAction(JSONObject jsonModel) {
        super(jsonModel);
    }

    /**
     * Get the action click listener
     *
     * @param c           context
     * @param contentType string indicating the structured content type such as list, carousel
     * @return OnActionClickListener
     */
    abstract public OnActionClickListener getOnClickListener(Context c, String contentType);
}
