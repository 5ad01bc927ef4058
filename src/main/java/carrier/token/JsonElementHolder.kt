/*
 * Wraps one Gson JSON element, serving as the value type of the token claims map.
 */
package carrier.token

import com.google.gson.JsonElement

class JsonElementHolder(val element: JsonElement) {
}
