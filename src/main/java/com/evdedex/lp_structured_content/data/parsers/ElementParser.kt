/*
 * Turns structured-content JSON into element objects by dispatching on its "type" string, and
 * checks whether a layout has no children. Both companion functions catch JSONException, log it as
 * a warning through SCLogHandler, and then return false or null instead of throwing.
 */
package com.evdedex.lp_structured_content.data.parsers

import com.evdedex.messaging.structuredcontent.model.elements.SimpleElement
import com.evdedex.messaging.structuredcontent.model.elements.basic.ButtonElement
import com.evdedex.messaging.structuredcontent.model.elements.basic.ImageElement
import com.evdedex.messaging.structuredcontent.model.elements.basic.MapElement
import com.evdedex.messaging.structuredcontent.model.elements.basic.TextElement
import com.evdedex.messaging.structuredcontent.model.elements.complex.CarouselElement
import com.evdedex.messaging.structuredcontent.model.elements.complex.LayoutElement
import com.evdedex.messaging.structuredcontent.model.elements.complex.QuickRepliesElement
import com.evdedex.lp_structured_content.logger.SCLogHandler
import org.json.JSONException
import org.json.JSONObject

internal class ElementParser {
    companion object {

        /**
         * Only "vertical" and "horizontal" layouts are checked. For example,
         * {"type":"vertical","elements":[]} gives true and one child gives false. Any other type,
         * a null object, or a missing "type" or "elements" key gives false.
         */
        fun isStructuredContentEmpty(jsonObject: JSONObject?): Boolean {
            if (jsonObject == null) return false
            try {
                val type = jsonObject.getString("type")
                if (type == "vertical" || type == "horizontal") {
                    val elements = jsonObject.getJSONArray("elements")
                    return elements.length() == 0
                }
            } catch (e: JSONException) {
                SCLogHandler.w(
                    "ElementParser",
                    "parse: Error parsing json. Either missing mandatory element or incorrect json. jsonObject: $e"
                )
            }
            return false
        }

        /**
         * Parsing json data into an element
         */
        fun parse(
            jsonObject: JSONObject?
        ): SimpleElement? {
            try {
                // A null jsonObject makes the when subject null, so it falls to the else branch.
                // Both layout types map to LayoutElement with the same JSON.
                return when (jsonObject?.getString("type")) {
                    "vertical" -> LayoutElement(jsonObject)
                    "horizontal" -> LayoutElement(jsonObject)
                    "button" -> ButtonElement(jsonObject)
                    "map" -> MapElement(jsonObject)
                    "carousel" -> CarouselElement(jsonObject)
                    "text" -> TextElement(jsonObject)
                    "image" -> ImageElement(jsonObject)
                    "quickReplies" -> QuickRepliesElement(jsonObject)
                    else -> {
                        // Unknown types, including case variants such as "Button", return null
                        // without logging.
                        null
                    }
                }
            } catch (e: JSONException) {
                SCLogHandler.w(
                    "ElementParser",
                    "parse: Error parsing json. Either missing mandatory element or incorrect json. jsonObject: $e"
                )
                // This covers a missing "type" key and any JSONException thrown while building the
                // element, so callers see the same null as for an unknown type.
                return null
            }
        }
    }
}
