package com.valsaro.feature.commerce.presentationmodule.landing

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface

@Preview
@Composable
private fun LandingWebViewPreview() {
    // Empty content only checks that the surface renders on its own in the preview.
    CommerceSurface {
    }
}
