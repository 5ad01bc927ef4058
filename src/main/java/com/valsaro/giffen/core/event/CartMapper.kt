package com.valsaro.giffen.core.event

import com.valsaro.giffen.core.event.dto.Cart
import com.valsaro.giffen.core.event.dto.CartDto
import com.valsaro.giffen.core.event.dto.Line
import com.valsaro.giffen.core.event.dto.LineDto
import com.valsaro.giffen.core.util.Mapper

object CartMapper : Mapper<CartDto, Cart> {

    /**
     * Each line's event strings go through convertToLineEvent, which leaves out unrecognised ones;
     * cart and line order are kept.
     */
    override fun map(input: CartDto) =
        Cart(input.cartId, input.lines.map { line ->
            Line(line.lineId, line.lineEvents.mapNotNull { convertToLineEvent(it) })
        })
}
