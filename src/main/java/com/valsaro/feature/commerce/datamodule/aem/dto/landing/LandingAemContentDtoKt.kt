/*
 * Converts the decoded DTO into a LandingAemContent, copying both labels unchanged and mapping
 * each nested section through its own toModel.
 */
@file:JvmName("LandingAemContentDtoKt")

package com.valsaro.feature.commerce.datamodule.aem.dto.landing

import com.valsaro.feature.commerce.domainmodule.aem.model.landing.LandingAemContent

/**
 * Named arguments tie each model parameter to its same-named property, so reordering either
 * constructor cannot swap values.
 */
fun LandingAemContentDto.toModel(): LandingAemContent = LandingAemContent(
    titleLabel = titleLabel,
    heroPromotion = heroPromotion.toModel(),
    lineUpgradeCta = lineUpgradeCta.toModel(),
    addaLineCta = addaLineCta.toModel(),
    browseCta = browseCta.toModel(),
    promotion = promotion.toModel(),
    categories = categories.toModel(),
    bringYourOwnDevice = bringYourOwnDevice.toModel(),
    storeLocator = storeLocator.toModel(),
    lineSelector = lineSelector.toModel(),
    loadingLabel = loadingLabel,
)
