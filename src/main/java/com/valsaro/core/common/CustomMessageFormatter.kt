/*
 * Replaces each {{key}} placeholder in a message with that key's value from the map.
 */
package com.valsaro.core.common

object CustomMessageFormatter {
    fun format(message: String, map: Map<String, String>): String {
        var finalMsg = message
            for (key in map.keys) {
                // For example, "Hi {{x}}" with x=1 gives "Hi 1"; placeholders missing from the map
                // stay unchanged.
                finalMsg = finalMsg.replace("{{" + key + "}}", map.getValue(key))
        }
        return finalMsg
    }

}
