package com.valsaro.feature.commerce.presentationmodule.upperfunnel

import com.valsaro.feature.commerce.di.RepositoryOption
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProtectionPlanOption

/**
 * UI state of the debug menu.
 */
public data class DebugMenuUiState(
    val selectedProductId: Pair<String, String> = Pair("", ""),
    val productIdOptions: List<Pair<String, String>> = emptyList(),
    val showNonSlice1Features: Boolean = false,
    val p360UserOptions: List<ProtectionPlanOption> =
        listOf(
            ProtectionPlanOption.CurrentlyEnrolledInP360,
            ProtectionPlanOption.EnrolledInBasicProtection(false),
            ProtectionPlanOption.NotCurrentlyEnrolled(false),
        ),
    val selectedP360Option: ProtectionPlanOption = ProtectionPlanOption.NotCurrentlyEnrolled(),
    val repositoryOptions: List<RepositoryOption> = emptyList(),
)
