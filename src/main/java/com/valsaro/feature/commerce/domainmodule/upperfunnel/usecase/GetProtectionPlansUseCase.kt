package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.feature.commerce.domainmodule.featureflag.CommerceDebugMenuDataStore
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProtectionPlanOption

/**
 * Reads the protection plan option chosen in the commerce debug menu, which stands for the
 * customer's current enrolment.
 */
class GetProtectionPlansUseCase(
    private val commerceDebugMenuDataStore: CommerceDebugMenuDataStore,
) {
    suspend operator fun invoke(): ProtectionPlanOption = commerceDebugMenuDataStore.initialProtectionPlan()
}
