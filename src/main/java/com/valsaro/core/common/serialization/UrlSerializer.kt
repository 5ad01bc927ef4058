package com.valsaro.core.common.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes a URL held as a String. Decoding trims surrounding blanks and gives a
 * protocol-relative URL ("//host/path") the https scheme; encoding writes the string as it is.
 */
object UrlSerializer : KSerializer<String> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.valsaro.core.common.serialization.Url", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): String {
        val url = decoder.decodeString().trim()
        return if (url.startsWith("//")) "https:$url" else url
    }

    override fun serialize(encoder: Encoder, value: String) {
        encoder.encodeString(value)
    }
}
