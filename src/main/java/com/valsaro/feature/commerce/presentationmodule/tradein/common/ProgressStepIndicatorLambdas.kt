package com.valsaro.feature.commerce.presentationmodule.tradein.common

import androidx.compose.runtime.Composable

// Sample content for previewing the progress step indicator.
internal object ProgressStepIndicatorLambdas {
    /**
     * Renders step 1 of 3, with bold markdown in the step label.
     */
    internal val previewIndicator: @Composable () -> Unit = {
        ProgressStepIndicator(1, 3, "Step: **3. Review order**", "1 of 3")
    }
}
