/*
 * Supplies the serializer for the CurrentlyEnrolledInP360 singleton under the same serial name
 * that the sealed serializer registers for it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object ProtectionPlanOptionCurrentlyEnrolledInP360Closure : () -> KSerializer<Any> {

    override fun invoke(): KSerializer<Any> {
        // Decoding returns the existing singleton rather than a new instance, and the empty array
        // attaches no annotations.
        return ObjectSerializer(
            "com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProtectionPlanOption.CurrentlyEnrolledInP360",
            ProtectionPlanOption.CurrentlyEnrolledInP360,
            emptyArray(),
        ) as KSerializer<Any>
    }
}
