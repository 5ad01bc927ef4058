package com.valsaro.giffen.core.event

import com.valsaro.giffen.core.event.dto.EventProfile
import com.valsaro.giffen.core.event.dto.EventProfileDto
import com.valsaro.giffen.core.util.Mapper

object ProfileMapper : Mapper<EventProfileDto, EventProfile> {

    /**
     * Event order is kept; unrecognised event strings are left out.
     */
    override fun map(input: EventProfileDto) =
        EventProfile(input.profileId, input.profileEvents.mapNotNull {convertToProfileEvent(it)})
}
