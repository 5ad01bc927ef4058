/*
 * Converts a decoded AddaLineCtaDto into the domain AddaLineCta, passing its three strings by
 * position in constructor order.
 */
@file:JvmName("AddaLineCtaDtoKt")

package com.valsaro.feature.commerce.datamodule.aem.dto.landing

import com.valsaro.feature.commerce.domainmodule.aem.model.landing.AddaLineCta

fun AddaLineCtaDto.toModel(): AddaLineCta {
    return AddaLineCta(
        addaLineHeader,
        addaLineDescription,
        addaLineThumbnail
    )
}
