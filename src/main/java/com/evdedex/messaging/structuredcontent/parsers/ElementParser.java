/*
 * Maps a structured content JSON object to an element tree. parse switches on "type" and hands the
 * object to the matching element constructor. Container types call back into parse for each child,
 * so one call builds the whole tree. isStructuredContentEmpty lets callers detect an empty
 * top-level layout before parsing.
 */
package com.evdedex.messaging.structuredcontent.parsers;

import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.structuredcontent.model.elements.SimpleElement;
import com.evdedex.messaging.structuredcontent.model.elements.basic.ButtonElement;
import com.evdedex.messaging.structuredcontent.model.elements.basic.ImageElement;
import com.evdedex.messaging.structuredcontent.model.elements.basic.MapElement;
import com.evdedex.messaging.structuredcontent.model.elements.basic.TextElement;
import com.evdedex.messaging.structuredcontent.model.elements.complex.CarouselElement;
import com.evdedex.messaging.structuredcontent.model.elements.complex.LayoutElement;
import com.evdedex.messaging.structuredcontent.model.elements.complex.QuickRepliesElement;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ElementParser {
    /**
     * True only for a vertical or horizontal layout whose "elements" array has zero entries. Any
     * other type, a non-empty array or malformed JSON gives false. Nested children are not
     * inspected, so a layout that holds only an empty layout does not count as empty.
     */
    public static boolean isStructuredContentEmpty(JSONObject jsonObject) {
        try {
            String type = jsonObject.getString("type");
            if ("vertical".equals(type) || "horizontal".equals(type)) {
                JSONArray elements = jsonObject.getJSONArray("elements");
                if (elements.length() == 0) {
                    return true;
                }
            }
        } catch (JSONException e) {
            LPLog.INSTANCE.w("ElementParser", "parse: Error parsing json. Either missing mandatory element or incorrect json. jsonObject: "
                    + LPLog.INSTANCE.mask(jsonObject), e);
        }
        return false;
    }

    /**
     * Returns null without a log for an unknown type, and null with a warning when the constructor
     * throws. A failing child inside a container is caught by its own nested call and left out. A
     * container missing its children array fails as a whole.
     */
    public static SimpleElement parse(JSONObject jsonObject) {
        try {
            SimpleElement element;
            String type = jsonObject.getString("type");
            switch (type) {
                // Both orientations build the same class; LayoutElement decides the direction from
                // the type.
                case "vertical":
                    element = new LayoutElement(jsonObject);
                    break;
                case "horizontal":
                    element = new LayoutElement(jsonObject);
                    break;
                case "text":
                    element = new TextElement(jsonObject);
                    break;
                case "button":
                    element = new ButtonElement(jsonObject);
                    break;
                case "image":
                    element = new ImageElement(jsonObject);
                    break;
                case "map":
                    element = new MapElement(jsonObject);
                    break;
                case "carousel":
                    element = new CarouselElement(jsonObject);
                    break;
                case "quickReplies":
                    element = new QuickRepliesElement(jsonObject);
                    break;
                default:
                    return null;
            }

            return element;
        } catch (JSONException e) {
            LPLog.INSTANCE.w("ElementParser", "parse: Error parsing json. Either missing mandatory element or incorrect json. jsonObject: "
                    + LPLog.INSTANCE.mask(jsonObject), e);
            return null;
        }
    }
}
