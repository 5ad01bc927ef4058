/*
 * Supplies composable preview lambdas for the IMEI entry form: one renders the form with fixed
 * sample text and empty callbacks, and the other wraps that same lambda in a CommerceSurface.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.common

import androidx.compose.runtime.Composable
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface

// Sample content for previewing the IMEI entry form.
internal object ImeiEntryFormLambdas {
    /**
     * Arguments are positional: a sample IMEI, two empty callbacks, then an error text identical
     * to imeiTextFieldErrorMessage in the content.
     */
    internal val previewForm: @Composable () -> Unit = {
        ImeiEntryForm(
            "12345",
            {},
            {},
            "IMEI number has wrong length",
            ImeiEntryFormContent(
                header = "Enter device IMEI to confirm device details",
                imeiTextFieldPlaceholder = "15-digit IMEI number",
                howToFindYourImei = "How to find your IMEI",
                howToFindYourImeiDescription = "Dial *#06# or look it up in your settings.",
                helpMeFindMyImei = "Help me find my IMEI",
                imeiTextFieldErrorMessage = "IMEI number has wrong length",
                invalidDeviceDetailImeiErrorMessage = "Please confirm your IMEI is correct before continuing",
            ),
        )
    }

    /**
     * Passes previewForm itself as the surface content, so both previews show the same form.
     */
    internal val previewSurface: @Composable () -> Unit = {
        CommerceSurface(content = previewForm)
    }
}
