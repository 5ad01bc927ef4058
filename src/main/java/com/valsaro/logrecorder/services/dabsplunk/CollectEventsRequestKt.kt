@file:JvmName("CollectEventsRequestKt")

package com.valsaro.logrecorder.services.dabsplunk

import kotlin.reflect.typeOf
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.serializer

val loggerSerializersModule: SerializersModule = SerializersModule {
    polymorphic(LogEvent::class) {
        // Whatever the class discriminator says, fall back to the plain LogEvent serializer.
        default {
            // serializer(KType) returns an untyped serializer, so the cast is needed to match the
            // type the default block expects.
            serializer(typeOf<LogEvent>()) as DeserializationStrategy<out LogEvent>
        }
    }
}
