/*
 * Converts the no-promotion trade-in screen text from its serialized form into the domain model.
 */
@file:JvmName("TradeInNoPromotionViewContentDtoKt")

package com.valsaro.feature.commerce.datamodule.tradein.dto.tradinpromotional

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInNoPromotionViewContent

/**
 * Copies all four fields unchanged, so any null passes straight into the model.
 */
fun TradeInNoPromotionViewContentDto.toModel(): TradeInNoPromotionViewContent = TradeInNoPromotionViewContent(
    appBarTitle = appBarTitle,
    pageTitle = pageTitle,
    pageDescription = pageDescription,
    acceptPrimaryButtonLabel = acceptPrimaryButtonLabel
)
