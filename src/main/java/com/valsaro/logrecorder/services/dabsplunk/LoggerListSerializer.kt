/*
 * Serializes lists with the same descriptor and wire format as the library's plain list
 * serializer, but decoding always yields a fresh mutable list.
 */
package com.valsaro.logrecorder.services.dabsplunk

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class LoggerListSerializer<T>(val dataSerializer: KSerializer<T>) :
    KSerializer<List<T>> {
    /**
     * Built once so every access to the descriptor returns the same instance.
     */
    private val listDescriptor = ListSerializer(dataSerializer).descriptor
    override val descriptor: SerialDescriptor
        get() = listDescriptor

    /**
     * Decodes through a standard list serializer, then copies the elements into the new mutable
     * list.
     */
    override fun deserialize(decoder: Decoder) = mutableListOf<T>().apply {
        decoder.decodeSerializableValue(ListSerializer(dataSerializer))?.let { addAll(it) }
    }

    override fun serialize(
        encoder: Encoder,
        value: List<T>
    ) = encoder.encodeSerializableValue(ListSerializer(dataSerializer), value)
}
