package com.valsaro.feature.commerce.presentationmodule.landing

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.valsaro.feature.commerce.domainmodule.aem.model.landing.CategoryList
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface

@Preview
@Composable
private fun CommerceShopCategoriesItemPreview() {
    CommerceSurface {
        ShopCategoriesItem(
            CategoryList("", "Accessories", "https://www.northwind.example/accessories"),
            onShopCallToAction = { _, _ -> },
        )
    }
}
