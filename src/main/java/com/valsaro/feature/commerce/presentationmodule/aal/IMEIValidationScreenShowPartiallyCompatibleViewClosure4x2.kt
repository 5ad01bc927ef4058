package com.valsaro.feature.commerce.presentationmodule.aal

/**
 * Tag handler for the IMEI "partially compatible" view text.
 */
internal object IMEIValidationScreenShowPartiallyCompatibleViewClosure4x2 : (String) -> Unit {
    override fun invoke(tagValue: String) {
        // Every tag value, "NATIVE" included, is ignored.
        if (tagValue == "NATIVE") {
            // Nothing is done for this tag.
        }
    }
}
