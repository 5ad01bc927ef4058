/*
 * Bundles what the protection plan screen shows at once: a loading flag, an optional global error,
 * a location label, plan rows, offer text and P360Content.
 */
package com.valsaro.feature.commerce.presentationmodule.protectionplan

import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.domainmodule.aem.model.protectionplan.P360Content

/**
 * protectionPlans stays null until set, while offer defaults to a new Offer().
 */
data class ProtectionPlanUiState(
    val isLoading: Boolean = false,
    val error: ApplicationGlobalError? = null,
    val deviceProtectionLocation: String? = "Washington",
    val protectionPlans: List<ProtectionPlanUI>? = null,
    val offer: Offer? = Offer(),
    val p360Content: P360Content? = null
)
