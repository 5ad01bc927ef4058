/*
 * Base for elements that hold child elements. The JSON constructor reads an array under a key,
 * parses each entry through ElementParser and keeps the results in mElementList. ElementParser
 * builds containers through this class again, so nested layouts are parsed recursively.
 */
package com.evdedex.messaging.structuredcontent.model.elements.complex;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.evdedex.messaging.structuredcontent.model.elements.BaseElement;
import com.evdedex.messaging.structuredcontent.model.elements.SimpleElement;
import com.evdedex.messaging.structuredcontent.parsers.ElementParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ComplexElement extends SimpleElement {
    public List<BaseElement> mElementList;

    public ComplexElement(String type) {
        super(type);
        mElementList = new ArrayList<>();
    }

    /**
     * This initializer runs after super(json) and before the constructor body, so an explicit key
     * passed in always wins over "elements".
     */
    public String elementsKey = "elements";

    public ComplexElement(JSONObject json, @Nullable String elementsKey) throws JSONException {
        super(json);
        // A null or empty key keeps "elements". QuickRepliesElement passes "replies".
        if (!TextUtils.isEmpty(elementsKey)) {
            this.elementsKey = elementsKey;
        }
        mElementList = new ArrayList<>();
        JSONArray jsonArray = json.getJSONArray(this.elementsKey);
        for (int i = 0; i < jsonArray.length(); i++) {
            SimpleElement element = ElementParser.parse(jsonArray.getJSONObject(i));
            // Children with an unknown type or bad JSON come back null and are skipped, so the
            // list can be shorter than the array. A missing array throws instead.
            if (element != null)
                mElementList.add(element);
        }
    }

    public ComplexElement(JSONObject json) throws JSONException {
        this(json, null);
    }

    public void addElement(SimpleElement simpleElement) {
        mElementList.add(simpleElement);
    }

    public List<BaseElement> getElementList() {
        return mElementList;
    }
}
