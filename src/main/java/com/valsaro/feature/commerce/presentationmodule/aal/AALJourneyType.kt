package com.valsaro.feature.commerce.presentationmodule.aal

/**
 * Represents the possible SIM journey types in the AAL flow.
 *
 * - [ESIM]: Journey using embedded SIM (eSIM).
 * - [PSIM]: Journey using physical SIM (pSIM).
 */
enum class AALJourneyType {
    /**
     * Order matters: ESIM is first, so ordinal 0 and sorted first.
     */
    ESIM,
    PSIM
}
