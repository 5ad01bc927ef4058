/*
 * Builds an EventsHistoryResponse by handing the profile to ProfileMapper and the cart to
 * CartMapper, which both drop unrecognised event strings, and copies the auto-pay discount flags
 * unchanged.
 */
package com.valsaro.giffen.core.event

import com.valsaro.giffen.core.event.dto.EventsHistoryResponse
import com.valsaro.giffen.core.event.dto.EventsHistoryResponseDto
import com.valsaro.giffen.core.util.Mapper

object EventHistoryMapper : Mapper<EventsHistoryResponseDto, EventsHistoryResponse> {
    override fun map(input: EventsHistoryResponseDto): EventsHistoryResponse {
        return EventsHistoryResponse(
            profile = ProfileMapper.map(input.profile),
            cart = CartMapper.map(input.cart),
            autoPayDiscountFlags = input.autoPayDiscountFlags
        )
    }
}
