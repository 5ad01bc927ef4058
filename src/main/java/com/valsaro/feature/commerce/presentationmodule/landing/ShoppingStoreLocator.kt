package com.valsaro.feature.commerce.presentationmodule.landing

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.valsaro.feature.commerce.domainmodule.aem.model.landing.StoreLocator
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface

@Preview
@Composable
private fun StoreLocatorLocatorPreview() {
    CommerceSurface {
        // Sample values cover message, link label and target so the whole locator renders; the
        // callback ignores taps.
        ShoppingStoreLocator(
            StoreLocator(
                "Find a Northwind store near you.",
                "Locate a store",
                "https://www.northwind.example/stores/locator",
            ),
            onStoreLocatorCallToAction = { _, _ -> },
        )
    }
}
