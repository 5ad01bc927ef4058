/*
 * Groups legal terms content: plan and hub term lists plus single Term entries.
 */
package com.valsaro.giffen.core.aem.model

import kotlinx.serialization.Serializable

/**
 * Without defaults, decoding requires every field to be present.
 */
@Serializable
data class LegalTerms(
    val planTermsList: List<PlanTermsList>,
    val comparePlanTerms: Term,
    val orderTerms: Term,
    val e911Terms: Term,
    val autoPayTerms: Term,
    val planDiscountTerms: Term,
    val onBoardingSplashScreen: Term,
    val hubTerms: List<HubTerm>,
    val full5GTermsPage: Term,
)
