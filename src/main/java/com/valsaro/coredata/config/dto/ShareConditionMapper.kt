/*
 * Converts a serialized share condition into the model, sending the nested conditions through
 * ConditionsMapper.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.ShareCondition
import com.valsaro.coredata.utils.Mapper

object ShareConditionMapper : Mapper<ShareConditionDto, ShareCondition> {
    override fun map(input: ShareConditionDto): ShareCondition {
        // A missing enable flag becomes false.
        return ShareCondition(
            conditions = ConditionsMapper.map(input.conditions),
            enable = input.enable ?: false
        )
    }
}
