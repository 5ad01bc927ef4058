package com.valsaro.commonssdk.jwt

import androidx.annotation.Keep
import com.valsaro.commonssdk.utils.asdkBase64Decode

@Keep
object JwtUtils {
    internal const val JWT_HEADER = "header"
    internal const val JWT_PAYLOAD = "payload"
    internal const val JWT_SIGNATURE_DIGEST = "signatureDigest"

    /**
     * Splits a JWT String into Header and Payload segments.
     *
     * @param jwtString as a JWT String.
     * @return decoded header, decoded payload, and signature digest as a Triple.
     *
     * @throws IllegalArgumentException If String is not valid or not contain header, payload & signature.
     */
    fun splitJwtSegments(jwtString: String): Triple<String, String, String> {
        // Kotlin's split with a String delimiter treats "." literally, not as a regex.
        val jwtParts = jwtString.split(".")
        // Four or more segments still pass and the extras are ignored; an empty string yields one
        // segment and throws.
        if (jwtParts.size < 3)
            throw IllegalArgumentException("Invalid encoded JWT string.")
        return Triple(
            jwtParts[0].asdkBase64Decode,
            jwtParts[1].asdkBase64Decode,
            jwtParts[2]
        )
    }
}
