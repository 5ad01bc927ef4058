/*
 * Converts a P360ContentDto into the domain P360Content model by copying each field to the
 * constructor parameter of the same name. No defaults, filtering or value conversion are applied.
 */
package com.valsaro.feature.commerce.datamodule.protectionplan.dto

import com.valsaro.feature.commerce.domainmodule.aem.model.protectionplan.P360Content

/**
 * Named arguments keep the mapping robust to parameter order. A field added only to the DTO is
 * silently dropped here, while a new required model parameter breaks compilation until it is
 * mapped.
 */
fun P360ContentDto.toModel() = P360Content(
    title = title,
    subTitle = subTitle,
    descr = descr,
    amountDescr = amountDescr,
    nodeviceprotectionTitle = nodeviceprotectionTitle,
    nodeviceprotectionSubTitle = nodeviceprotectionSubTitle,
    nodeviceprotectionDescr = nodeviceprotectionDescr,
    alertTitle = alertTitle,
    alertDescr = alertDescr,
    alertCancel = alertCancel,
    alertDecline = alertDecline,
    damageClaimTitleText = damageClaimTitleText,
    damageClaimDescription =  damageClaimDescription,
    filterValue = filterValue,
    updateLocationDescr = updateLocationDescr,
    updateLocationPlaceHolder = updateLocationPlaceHolder,
    seeFullDetails = seeFullDetails,
    closeFeatures = closeFeatures,
    expandFeatures = expandFeatures,
    screenTitle = screenTitle,
    buttonTitle = buttonTitle,
    recommended = recommended,
    newYork = newYork,
    itemAddedToCart = itemAddedToCart
)
