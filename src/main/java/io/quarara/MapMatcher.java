/*
 * Reports whether every entry in pattern also appears in context with an equal value; an empty
 * pattern matches any context.
 */
package io.quarara;

import java.util.Map;

public abstract class MapMatcher {
    public static boolean isSubsetOf(Map context, Map pattern) {
        for (Object key : pattern.keySet()) {
            if (!context.containsKey(key)) {
                return false;
            }
            Object value = context.get(key);
            // A null value in context never matches, even if the pattern also maps that key to
            // null.
            if (value == null) {
                return false;
            }
            if (!value.equals(pattern.get(key))) {
                return false;
            }
        }
        return true;
    }
}
