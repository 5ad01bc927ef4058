/*
 * Maps the specification view DTO to its domain model; JvmName sets the class name Java callers
 * use for this top-level function.
 */
@file:JvmName("SpecificationViewContentDtoKt")

package com.valsaro.feature.commerce.datamodule.aem.dto.pdp

import com.valsaro.feature.commerce.domainmodule.aem.model.pdp.SpecificationViewContent

/**
 * Copies each string without trimming or checks, so a field added to the DTO must also be passed
 * here.
 */
fun SpecificationViewContentDto.toModel(): SpecificationViewContent {
    // Named arguments tie each value to its parameter, so reordering the model's constructor
    // parameters cannot swap labels.
    return SpecificationViewContent(
        titleBar = this.titleBar,
        keyFeatureTitleBar = this.keyFeatureTitleBar,
        otherFeatureTitle = this.otherFeatureTitle,
        whatIsInTheBox = this.whatIsInTheBox,
        additionalSpecTitle = this.additionalSpecTitle,
        phoneComparisionChart = this.phoneComparisionChart,
        forWEAcapability = this.forWEAcapability,
        see = this.see,
        seeTMobileWEA = this.seeTMobileWEA,
        seeThe = this.seeThe,
        bullet = this.bullet,
        theDisplayText = this.theDisplayText,
        helpToDecideFeature = this.helpToDecideFeature,
        needHelpChoosingText = this.needHelpChoosingText,
        warning = this.warning
    )
}
