/*
 * Holds a link element with a required uri and an optional title. It is built empty under type
 * "link" or read from JSON, and visitors reach it through accept.
 */
package com.evdedex.messaging.structuredcontent.model.elements.basic;

import com.evdedex.messaging.structuredcontent.model.elements.SimpleElement;
import com.evdedex.messaging.structuredcontent.visitor.ElementVisitor;

import org.json.JSONException;
import org.json.JSONObject;

// {"type":"link", "uri": <uri>, "title": <title> }
public class LinkElement extends SimpleElement {

    public String uri;
    public String title;

    public LinkElement() {
        super("link");
    }

    public LinkElement(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
        // getString throws JSONException when "uri" is missing. optString returns an empty string
        // when "title" is absent, so a JSON-built element never has a null title.
        uri = jsonObject.getString("uri");
        title = jsonObject.optString("title");
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }


    @Override
    public String toString() {

        // The uri is left out, so only the title shows.
        String output = LinkElement.class.getSimpleName() + " - " + title + "\n";
        return output;
    }

    @Override
    public void accept(ElementVisitor visitor) {
        visitor.visit(this);
    }
}
