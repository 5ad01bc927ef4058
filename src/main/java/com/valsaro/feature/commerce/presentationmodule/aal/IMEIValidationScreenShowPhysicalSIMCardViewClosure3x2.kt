package com.valsaro.feature.commerce.presentationmodule.aal

/**
 * Tag handler for the IMEI "physical SIM card" view text.
 */
internal object IMEIValidationScreenShowPhysicalSIMCardViewClosure3x2 : (String) -> Unit {
    override fun invoke(tagValue: String) {
        // Only the "NATIVE" tag is handled; any other value is ignored.
        if (tagValue == "NATIVE") {
            AALJourneyTypeState(AALJourneyType.ESIM)
        }
    }
}
