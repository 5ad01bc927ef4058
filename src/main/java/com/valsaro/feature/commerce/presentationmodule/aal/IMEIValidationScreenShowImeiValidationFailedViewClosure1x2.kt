package com.valsaro.feature.commerce.presentationmodule.aal

/**
 * Tag handler for the IMEI "validation failed" view text.
 */
internal object IMEIValidationScreenShowImeiValidationFailedViewClosure1x2 : (String) -> Unit {
    override fun invoke(tagValue: String) {
        // No tag value leads to any effect; the check changes nothing.
        if (tagValue == "NATIVE") {
            // Nothing is done for this tag.
        }
    }
}
