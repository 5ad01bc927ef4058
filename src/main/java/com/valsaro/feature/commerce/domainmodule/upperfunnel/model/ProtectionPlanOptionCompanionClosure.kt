/*
 * Builds the kotlinx.serialization serializer for the sealed ProtectionPlanOption hierarchy and
 * hands it out through a function object typed as KSerializer<Any>. The subclass array and the
 * serializer array are parallel, so each position pairs one subclass with its serializer, and
 * reordering only one of them mismatches the pairs. The file-level suppressions allow use of the
 * internal ObjectSerializer and the unchecked cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object ProtectionPlanOptionCompanionClosure : () -> KSerializer<Any> {

    override fun invoke(): KSerializer<Any> {
        // A new serializer is built on every invoke. The string is the serial name of the sealed
        // base, and the last empty array attaches no class annotations.
        return SealedClassSerializer(
            "com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProtectionPlanOption",
            ProtectionPlanOption::class,
            arrayOf(
                ProtectionPlanOption.CurrentlyEnrolledInP360::class,
                ProtectionPlanOption.EnrolledInBasicProtection::class,
                ProtectionPlanOption.NotCurrentlyEnrolled::class,
            ),
            arrayOf(
                ObjectSerializer(
                    "com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProtectionPlanOption.CurrentlyEnrolledInP360",
                    ProtectionPlanOption.CurrentlyEnrolledInP360,
                    emptyArray(),
                ),
                ProtectionPlanOption.EnrolledInBasicProtection.serializer(),
                ProtectionPlanOption.NotCurrentlyEnrolled.serializer(),
            ),
            emptyArray(),
        ) as KSerializer<Any>
    }
}
