/*
 * Turns any JSON subtree into its compact text when decoding, and parses that text back into JSON
 * when encoding, so the value is written without quotes. Both directions throw
 * IllegalStateException outside a JSON format.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

class RawJsonToStringSerializer: KSerializer<String> {
    override fun deserialize(decoder: Decoder): String {
        check((decoder as? JsonDecoder) != null) { "Can be deserialized only by JSON" }
        // Accepts any kind of element, including arrays and null; for example { "a" : 1 } decodes
        // to {"a":1}.
        return decoder.decodeJsonElement().toString()
    }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("rawJson", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: String) {
        // Parsing runs before the encoder check, so malformed text throws a parse error even with
        // an encoder that is not JSON.
        val json = Json.Default.parseToJsonElement(value)
        check((encoder as? JsonEncoder) != null) { "Can be deserialized only by JSON" }
        encoder.encodeJsonElement(json)
    }
}
