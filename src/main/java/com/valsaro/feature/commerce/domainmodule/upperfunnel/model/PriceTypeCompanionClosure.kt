/*
 * Each invoke call returns a new serializer that encodes and decodes any PriceType by its concrete
 * subclass: down payment, full, monthly or taxes.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

// Builds the polymorphic serializer for the sealed PriceType hierarchy.
@OptIn(InternalSerializationApi::class)
internal object PriceTypeCompanionClosure : Function0<KSerializer<PriceType>> {
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun invoke(): KSerializer<PriceType> {
        // Subclasses and serializers pair by index, so both arrays must list the same four types
        // in one order; the string is the base type's serial name.
        return SealedClassSerializer(
            "com.valsaro.feature.commerce.domainmodule.upperfunnel.model.PriceType",
            PriceType::class,
            arrayOf(
                PriceType.DownPayment::class,
                PriceType.Full::class,
                PriceType.Monthly::class,
                PriceType.Taxes::class
            ),
            arrayOf(
                PriceType.DownPayment.serializer(),
                PriceType.Full.serializer(),
                PriceType.Monthly.serializer(),
                PriceType.Taxes.serializer()
            ),
            arrayOf<Annotation>()
        )
    }
}
