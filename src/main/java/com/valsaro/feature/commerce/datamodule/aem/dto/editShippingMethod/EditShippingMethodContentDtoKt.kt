/*
 * Converts the decoded label object into the domain EditShippingMethodContent, passing both
 * strings through unchanged; JvmName sets the class name that Java callers see.
 */
@file:JvmName("EditShippingMethodContentDtoKt")

package com.valsaro.feature.commerce.datamodule.aem.dto.editShippingMethod

import com.valsaro.feature.commerce.domainmodule.aem.model.editShippingMethod.EditShippingMethodContent

fun EditShippingMethodContentDto.toModel(): EditShippingMethodContent {
    // The arguments are positional and both are Strings, so swapping their order here or in the
    // model's constructor would still compile but would exchange the two labels.
    return EditShippingMethodContent(
        this.pageTitleLabel,
        this.updateButtonTitleLabel
    )
}
