/*
 * Converts the decoded edit-address content into the domain model. Each string is copied
 * unchanged, and only the nested error section goes through its own conversion.
 */
@file:JvmName("EditShippingAddressContentDtoKt")

package com.valsaro.feature.commerce.datamodule.aem.dto.editShippingAddress

import com.valsaro.feature.commerce.domainmodule.aem.model.editShippingAddress.EditShippingAddressContent

/**
 * Extension function, so callers write dto.toModel(), and the mapping stays outside the
 * serializable class.
 */
fun EditShippingAddressContentDto.toModel(): EditShippingAddressContent {
    // Named arguments keep the many same-typed string fields paired by name, so reordering the
    // model's constructor parameters cannot silently swap labels.
    return EditShippingAddressContent(
        firstNameLabel = firstNameLabel ,
        lastNameLabel = lastNameLabel,
        address1Label = address1Label,
        address2Label = address2Label,
        cityLabel = cityLabel,
        stateLabel = stateLabel,
        zipCodeLabel = zipCodeLabel,
        notesLabel = notesLabel,
        notesHintLabel = notesHintLabel,
        useThisAddressLabel = useThisAddressLabel,
        navigationTitleLabel = navigationTitleLabel,
        errorSection = errorSection.toModel(),
        invalidAddress = invalidAddress,
        invalidAddressPO = invalidAddressPO
    )
}
