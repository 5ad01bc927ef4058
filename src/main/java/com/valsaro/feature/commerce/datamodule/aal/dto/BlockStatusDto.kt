/*
 * Serializable DTO carrying a block status string, which toModel passes unchanged into the domain
 * BlockStatus.
 */
package com.valsaro.feature.commerce.datamodule.aal.dto

import com.valsaro.feature.commerce.domainmodule.aal.model.BlockStatus
import kotlinx.serialization.Serializable

@Serializable
data class BlockStatusDto(
    val blockStatus: String
)

internal fun BlockStatusDto.toModel() = BlockStatus(blockStatus)
