/*
 * Builds a clickable button model from its JSON chunk: the title, a style object that exists even
 * when "style" is absent, and a flag that tells whether the click actions include a link.
 * ElementParser creates it for type "button", and renderers reach it through the visitor.
 */
package com.evdedex.messaging.structuredcontent.model.elements.basic;

import com.evdedex.messaging.structuredcontent.model.elements.ActionableElement;
import com.evdedex.messaging.structuredcontent.visitor.ElementVisitor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ButtonElement extends ActionableElement {
    public String title;
    public ElementStyle style;
    public boolean link;

    public ButtonElement(JSONObject json) throws JSONException {
        super(json);

        title = (String) json.get("title");
        // optJSONObject gives null when "style" is missing or is not an object, and ElementStyle
        // then keeps only its defaults.
        JSONObject styleJson = json.optJSONObject("style");
        style = new ElementStyle(styleJson);

        // Only each action's type is read here. For actions [publishText, link] the loop sets link
        // at index 1 and stops. A missing type or a non-object entry throws, so ElementParser
        // drops the whole button.
        JSONObject clickJson = json.optJSONObject("click");
        if (clickJson != null) {
            JSONArray actionArray = clickJson.optJSONArray("actions");
            if (actionArray != null) {
                for (int i = 0; i < actionArray.length(); i++) {
                    JSONObject actionJson = actionArray.getJSONObject(i);
                    String type = actionJson.getString("type");
                    if ("link".equals(type)) {
                        link = true;
                        break;
                    }

                }
            }
        }


    }

    @Override
    public void accept(ElementVisitor visitor) {
        visitor.visit(this);
    }

    public ElementStyle getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public boolean isLink() {
        return link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        String toString = this.getClass().getSimpleName() + " - " + title + "\n";

        return toString;
    }
}
