/*
 * Turns an ActionEventDto into the ActionEvent model, resolving the nullable flag and handing the
 * share condition to ShareConditionMapper.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.ActionEvent
import com.valsaro.coredata.utils.Mapper

object ActionEventMapper : Mapper<ActionEventDto, ActionEvent> {
    override fun map(input: ActionEventDto): ActionEvent {
        // A missing campaign_id_required becomes false, so model users cannot tell an absent flag
        // from an explicit false.
        return ActionEvent(
            campaignIdRequired = input.campaignIdRequired ?: false,
            eventType = input.eventType,
            shareCondition = ShareConditionMapper.map(input.shareCondition)
        )
    }
}
