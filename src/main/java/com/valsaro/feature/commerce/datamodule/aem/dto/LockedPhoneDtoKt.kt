/*
 * Copies each locked-phone DTO string unchanged into the domain LockedPhone model, field by field.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto

import com.valsaro.feature.commerce.domainmodule.aem.model.LockedPhone

fun LockedPhoneDto.toModel(): LockedPhone {
    return LockedPhone(
        buttonText = buttonText,
        descriptionLabelText = descriptionLabelText,
        subTitle = subTitle,
        title = title,
    )
}
