/*
 * Converts a JSON object of JWT claims into an IdTokenClaims value for Gson. deserialize rejects
 * anything but an object, then reads the standard claims one by one through private helpers and
 * also copies every top-level entry into a claims map of JsonElementHolder. A missing standard
 * claim becomes null, or an empty list for the audience.
 */
package carrier.token

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.valsaro.commonssdk.utils.safeAsString
import com.valsaro.datsdk.jwt.decoder.DecodeException
import java.lang.reflect.Type
import java.util.Date

class JwtDeserializer : JsonDeserializer<Any> {

    @Throws(DecodeException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Any {
        // Null and non-object input, such as arrays or primitives, is rejected up front, since
        // every helper below expects a JsonObject.
        if (json.isJsonNull || !json.isJsonObject) {
            throw DecodeException("The JSON has an invalid format.")
        }

        val json = json.asJsonObject

        val issuer: String? = parseIssuer(json)
        val subject: String? = parseSubject(json)
        val expiredAt: Date? = parseExpiredAt(json)
        val notBefore: Date? = parseNotBefore(json)
        val issuedAt: Date? = parseIssuedAt(json)
        val jwtId: String? = parseJwtId(json)
        val audience: List<String?> = parseAudience(json)
        val claims: HashMap<String, JsonElementHolder?> = parseClaims(json)

        return IdTokenClaims(
            issuer,
            subject,
            issuedAt,
            expiredAt,
            notBefore,
            jwtId,
            audience,
            claims
        )
    }

    private fun parseIssuer(json: JsonObject): String? {
        return if (json.has("iss")) json["iss"].safeAsString() else null
    }

    private fun parseSubject(json: JsonObject): String? {
        return if (json.has("sub")) json["sub"].safeAsString() else null
    }

    // Numeric dates are given in seconds
    private fun parseExpiredAt(json: JsonObject): Date? {
        // Example: an exp of 1700000000 becomes 1700000000000 milliseconds for Date. A value that
        // Gson cannot read as a long makes asLong throw instead of yielding null.
        return if (json.has("exp")) Date(json["exp"].asLong * 1000) else null
    }

    private fun parseNotBefore(json: JsonObject): Date? {
        return if (json.has("nbf")) Date(json["nbf"].asLong * 1000) else null
    }

    private fun parseIssuedAt(json: JsonObject): Date? {
        return if (json.has("iat")) Date(json["iat"].asLong * 1000) else null
    }


    private fun parseJwtId(json: JsonObject): String? {
        return if (json.has("jti")) json["jti"].safeAsString() else null
    }

    private fun parseAudience(json: JsonObject): List<String?> {
        if (!json.has("aud")) {
            return emptyList<String>()
        }

        // The audience may be a single value or an array; both shapes become a list, and array
        // elements keep their order.
        return if (json["aud"].isJsonArray) {
            val json = json["aud"].asJsonArray
            val list: MutableList<String?> = ArrayList(json.size())

            json.forEach {
                list.add(it.safeAsString())
            }
            list
        } else {
            listOf(json["aud"].safeAsString())
        }
    }

    private fun parseClaims(json: JsonObject): HashMap<String, JsonElementHolder?> {
        val map: HashMap<String, JsonElementHolder?> = HashMap()

        // Every entry is copied, so the map also holds the standard claims parsed above, each
        // still as raw JSON.
        for ((key, value) in json.entrySet()) {
            map[key] = JsonElementHolder(value)
        }

        return map
    }
}
