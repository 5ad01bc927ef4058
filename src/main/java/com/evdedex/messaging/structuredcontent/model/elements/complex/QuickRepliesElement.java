/*
 * A container of quick reply choices read from the "replies" array instead of "elements". The row
 * width defaults to 5 items when "itemsPerRow" is absent.
 */
package com.evdedex.messaging.structuredcontent.model.elements.complex;

import com.evdedex.messaging.structuredcontent.visitor.ElementVisitor;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickRepliesElement extends ComplexElement {
    public int itemsPerRow;

    public QuickRepliesElement(JSONObject json) throws JSONException {
        super(json, "replies");
        itemsPerRow = json.optInt("itemsPerRow", 5);
    }

    @Override
    public void accept(ElementVisitor visitor) {
        visitor.visit(this);
    }

    public int getItemsPerRow() {
        return itemsPerRow;
    }

    @Override
    public String toString() {
        return null;
    }
}
