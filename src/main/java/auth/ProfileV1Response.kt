package auth

import com.valsaro.commonssdk.utils.JsonUtils

/**
 * Holds no fields, so toJson2 yields an empty object and toString returns fixed text.
 */
class ProfileV1Response {
    fun toJson2(): String {
        return JsonUtils.gson.toJson(this)
    }

    // Instances carry no state, so any two of them are equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ProfileV1Response
    }

    // All instances are equal, so they share one hash code.
    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun toString(): String {
        return "ProfileV1Response(associatedLines=null, extendedLines=null, iamProfile=null)"
    }
}
