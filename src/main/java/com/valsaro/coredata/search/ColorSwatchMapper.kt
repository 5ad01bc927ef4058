/*
 * Copies a color swatch DTO's name and image into the domain ColorSwatch; SellableItemMapper
 * applies it to each swatch of a sellable result.
 */
package com.valsaro.coredata.search

import com.valsaro.coredata.search.dto.search.ColorSwatchDto
import com.valsaro.coredata.search.model.ColorSwatch
import com.valsaro.coredata.utils.Mapper

object ColorSwatchMapper : Mapper<ColorSwatchDto, ColorSwatch> {

    override fun map(input: ColorSwatchDto) = ColorSwatch(
        name = input.name,
        image = input.image
    )
}
