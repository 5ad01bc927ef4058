/*
 * Converts between org.json types and plain Java collections. toList and toMap call each other, so
 * nested arrays and objects become Lists and Maps at every depth. Scalar values are kept exactly
 * as opt returns them.
 */
package io.quarara;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON conversion utilities.
 */

public abstract class JsonConverter {

    public static JSONObject toJsonObject(Map map) {
        // A null map gives null, not an empty JSONObject.
        if (map == null) return null;
        return new JSONObject(map);
    }

    public static List toList(JSONArray array) {
        List list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            // A JSON null arrives here as the JSONObject.NULL sentinel and is added unchanged, not
            // as Java null.
            Object value = array.opt(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    public static Map toMap(JSONObject object) {
        // A HashMap, so the key order of the JSON object is not kept.
        Map map = new HashMap();
        Iterator keys = object.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            Object value = object.opt(key);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }
}
