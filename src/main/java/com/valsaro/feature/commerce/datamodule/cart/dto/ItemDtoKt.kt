/*
 * Maps a cart item DTO to the domain Item, copying all eight fields unchanged.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.domainmodule.cart.model.Item

/**
 * Named arguments tie each value to its Item parameter, so the order here need not match Item's.
 */
internal fun ItemDto.toModel(): Item =
    Item(
        isDiscount = this.isDiscount,
        isSimKit = this.isSimKit,
        price = this.price,
        priceCheckout = this.priceCheckout,
        showZero = this.showZero,
        subTitle = this.subTitle,
        title = this.title,
        titleCheckout = this.titleCheckout
    )
