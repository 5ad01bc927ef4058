package com.valsaro.feature.commerce.presentationmodule.aal

/**
 * pSIM action for the IMEI "partially compatible" view.
 */
internal object IMEIValidationScreenShowPartiallyCompatibleViewClosure5x2 : () -> Unit {
    override fun invoke() {
        // Builds a journey state for PSIM; the result is not kept here.
        AALJourneyTypeState(AALJourneyType.PSIM)
    }
}
