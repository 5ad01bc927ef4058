/*
 * Converts a model share condition back into its serializable form, the opposite direction of
 * ShareConditionMapper.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.ShareCondition
import com.valsaro.coredata.utils.Mapper

object ShareConditionToDtoMapper : Mapper<ShareCondition, ShareConditionDto> {
    override fun map(input: ShareCondition): ShareConditionDto {
        // Nested conditions go through ConditionsToDtoMapper, and enable is copied unchanged.
        return ShareConditionDto(
            conditions = ConditionsToDtoMapper.map(input.conditions),
            enable = input.enable
        )
    }
}
