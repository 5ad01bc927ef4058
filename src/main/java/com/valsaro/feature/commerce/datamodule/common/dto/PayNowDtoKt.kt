/*
 * Maps a PayNowDto to the domain PayNow, converting list price then sale price through their own
 * toModel.
 */
@file:JvmName("PayNowDtoKt")

package com.valsaro.feature.commerce.datamodule.common.dto

import com.valsaro.feature.commerce.domainmodule.common.model.PayNow

fun PayNowDto.toModel(): PayNow {
    return PayNow(
            this.listPrice.toModel(),
            this.salePrice.toModel()
    )
}
