/*
 * Copies every label unchanged into the domain DeliveryOptionsSection; JvmName fixes the generated
 * class name so Java callers reach toModel as a static method on DeliveryOptionsSectionDtoKt.
 */
@file:JvmName("DeliveryOptionsSectionDtoKt")

package com.valsaro.feature.commerce.datamodule.aem.dto.cart

import com.valsaro.feature.commerce.domainmodule.aem.model.cart.DeliveryOptionsSection

fun DeliveryOptionsSectionDto.toModel(): DeliveryOptionsSection {
    // Named arguments pair each label with the domain field of the same name, so reordering either
    // constructor's parameters cannot swap two labels.
    return DeliveryOptionsSection(
        deliveryOptionsLabel = this.deliveryOptionsLabel,
        shipToMeLabel = this.shipToMeLabel,
        storePickUpLabel = this.storePickUpLabel,
        estimatedDeliveryDateLabel = this.estimatedDeliveryDateLabel,
        storePickUpAvailabilityLabel = this.storePickUpAvailabilityLabel,
        storesListScreenTitleLabel = this.storesListScreenTitleLabel,
        updateButtonLabel = this.updateButtonLabel,
        searchBarHintLabel = this.searchBarHintLabel,
        cancelButtonLabel = this.cancelButtonLabel,
        deliveryMethodLabel = this.deliveryMethodLabel,
        availableAtLabel = this.availableAtLabel
    )
}
