/*
 * Models a map pin whose latitude and longitude come from the "la" and "lo" string fields of a
 * JSON chunk. The no-argument constructor leaves both at 0.
 */
package com.evdedex.messaging.structuredcontent.model.elements.basic;

import com.evdedex.infra.utils.Utils;
import com.evdedex.messaging.structuredcontent.model.elements.ActionableElement;
import com.evdedex.messaging.structuredcontent.visitor.ElementVisitor;

import org.json.JSONException;
import org.json.JSONObject;

public class MapElement extends ActionableElement {
    public float latitude;
    public float longitude;

    public MapElement() {
        super("map");
    }

    @Override
    public void accept(ElementVisitor visitor) {
        visitor.visit(this);
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        String toString = this.getClass().getSimpleName() + " - "
                + latitude + " : " + longitude + " \n";

        return toString;
    }

    public MapElement(JSONObject chunkJson) throws JSONException {
        super(chunkJson);

        // Both keys are required: a missing one throws out of the constructor, and ElementParser
        // returns null for the map.
        String lat = chunkJson.getString("la");
        String lon = chunkJson.getString("lo");

        // Coordinates are parsed with 0 as the fallback value
        latitude = Utils.tryParse(lat, (float) 0);
        // A text that does not parse, such as "abc", gives 0, so a bad pair becomes the point 0,
        // 0.
        longitude = Utils.tryParse(lon, (float) 0);

    }
}
