/*
 * Holds an image URL and an optional caption read from a JSON chunk. The no-argument constructor
 * makes an empty "image" element to be filled in through the public fields.
 */
package com.evdedex.messaging.structuredcontent.model.elements.basic;

import com.evdedex.messaging.structuredcontent.model.elements.ActionableElement;
import com.evdedex.messaging.structuredcontent.visitor.ElementVisitor;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageElement extends ActionableElement {
    public String url;
    public String caption;

    public ImageElement() {
        super("image");
    }

    @Override
    public void accept(ElementVisitor visitor) {
        visitor.visit(this);
    }

    public String getCaption() {
        return caption;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        String toString = this.getClass().getSimpleName() + " - Caption:" + caption + ", Url: " + url;

        return toString;
    }

    public ImageElement(JSONObject chunkJson) throws JSONException {
        super(chunkJson);

        url = chunkJson.getString("url");
        // optString yields an empty string rather than null when "caption" is missing. A missing
        // "url" throws instead, and ElementParser then drops the image.
        caption = chunkJson.optString("caption");
    }
}
