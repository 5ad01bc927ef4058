/*
 * Holds a "webview" element whose only data is a url, read from JSON or left unset. Visitors reach
 * it through accept.
 */
package com.evdedex.messaging.structuredcontent.model.elements.basic;

import com.evdedex.messaging.structuredcontent.model.elements.ActionableElement;
import com.evdedex.messaging.structuredcontent.visitor.ElementVisitor;

import org.json.JSONException;
import org.json.JSONObject;

// {"type":"webview", "url": <url>}
public class WebViewElement extends ActionableElement {

    public String url;

    /**
     * The no-arg form leaves url null, and no setter is provided.
     */
    public WebViewElement() {
        super("webview");
    }

    public WebViewElement(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
        // A missing "url" makes getString throw JSONException, so parsing fails.
        url = jsonObject.getString("url");
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {

        String output = WebViewElement.class.getSimpleName() + " Url: " + url;
        return output;
    }

    @Override
    public void accept(ElementVisitor visitor) {
        visitor.visit(this);
    }
}
