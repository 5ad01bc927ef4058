/*
 * Holds a piece of text and its style, parsed from a JSON chunk of type "text". The text is
 * required, while the style object is always created and falls back to ElementStyle defaults when
 * "style" is missing.
 */
package com.evdedex.messaging.structuredcontent.model.elements.basic;

import com.evdedex.messaging.structuredcontent.model.elements.SimpleElement;
import com.evdedex.messaging.structuredcontent.visitor.ElementVisitor;

import org.json.JSONException;
import org.json.JSONObject;

public class TextElement extends SimpleElement {
    public String text;
    public ElementStyle style;

    public TextElement(JSONObject json) throws JSONException {
        super(json);

        // A missing "text" key throws, so ElementParser logs and drops the element instead of
        // rendering empty text.
        text = json.getString("text");
        JSONObject styleJson = json.optJSONObject("style");
        style = new ElementStyle(styleJson);
    }

    @Override
    public void accept(ElementVisitor visitor) {
        visitor.visit(this);
    }

    public ElementStyle getStyle() {
        return style;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        String toString = this.getClass().getSimpleName() + " - " + text + "\n";

        return toString;
    }
}
