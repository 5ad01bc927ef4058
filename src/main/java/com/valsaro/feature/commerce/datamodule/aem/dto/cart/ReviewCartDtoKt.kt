/*
 * Converts a decoded ReviewCartDto into the domain ReviewCart, copying each string field unchanged
 * and converting the two nested flow sections through their own toModel functions.
 */
@file:JvmName("ReviewCartDtoKt")

package com.valsaro.feature.commerce.datamodule.aem.dto.cart

import com.valsaro.feature.commerce.domainmodule.aem.model.cart.ReviewCart

fun ReviewCartDto.toModel(): ReviewCart {
    // A null cancelText or searchText becomes an empty string, so ReviewCart always receives a
    // string rather than null for these two fields.
    return ReviewCart(
        pageTitleLabel = this.pageTitleLabel,
        dueTodayLabel = this.dueTodayLabel,
        shopButtonLabel = this.shopButtonLabel,
        emptyCartLabel = this.emptyCartLabel,
        emptyCartDescription = this.emptyCartDescription,
        shopPhoneDeepLinkURL = this.shopPhoneDeepLinkURL,
        upgradeFlow = this.upgradeFlow.toModel(),
        addALineFlow = this.addALineFlow.toModel(),
        cancelText = this.cancelText ?: "",
        searchText = this.searchText ?: "",
        changeShippingAddressDescription = this.changeShippingAddressDescription
    )
}
