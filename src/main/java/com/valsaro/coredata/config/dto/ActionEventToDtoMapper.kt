/*
 * Reverses ActionEventMapper, rebuilding the DTO from the model and converting the share condition
 * through ShareConditionToDtoMapper.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.ActionEvent
import com.valsaro.coredata.utils.Mapper

object ActionEventToDtoMapper : Mapper<ActionEvent, ActionEventDto> {
    override fun map(input: ActionEvent): ActionEventDto {
        // campaignIdRequired is written back as a concrete value, so a DTO that started with null
        // comes back with false after a round trip.
        return ActionEventDto(
            campaignIdRequired = input.campaignIdRequired,
            eventType = input.eventType,
            shareCondition = ShareConditionToDtoMapper.map(input.shareCondition)
        )
    }
}
