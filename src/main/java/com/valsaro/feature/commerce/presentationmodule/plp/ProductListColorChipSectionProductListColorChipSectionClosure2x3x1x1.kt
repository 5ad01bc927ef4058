/*
 * Renders one item of a lazy list of color chips: the chip for the color at the item index, then a
 * text that is empty except on one item, where it shows how many colors exceed the limit.
 * Selecting a chip passes that color to onColorChanged. index must lie within colorOptions.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.aem.model.plp.ProductListAemContent
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TalkBackStrings
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ColorOptionViewData
import kotlinx.collections.immutable.ImmutableList

/**
 * A colorOptionLimit of -1 turns the overflow count off; otherwise the count goes on the item at
 * index colorOptionCount - 1.
 */
internal class ProductListColorChipSectionProductListColorChipSectionClosure2x3x1x1(
    private val colorOptions: ImmutableList<ColorOptionViewData>,
    private val talkBackStrings: TalkBackStrings,
    private val onColorChanged: (selectedColor: ColorOptionViewData) -> Unit,
    private val productListAemContent: ProductListAemContent,
    private val colorOptionLimit: Int,
    private val colorOptionCount: Int,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The selection callback is remembered with onColorChanged, colorOptions and index as
            // keys, so a new lambda is created only when one of them changes.
            ColorChip(
                talkBackStrings = talkBackStrings,
                color = colorOptions[index],
                onSelected =
                    remember(onColorChanged, colorOptions, index) {
                        { onColorChanged(colorOptions[index]) }
                    },
                productListAemContent = productListAemContent,
            )

            // The last visible chip shows how many colors are hidden beyond the limit.
            val remainingCount =
                if (
                    colorOptionLimit != -1 &&
                    colorOptionLimit < colorOptions.size &&
                    index == (colorOptionCount - 1)
                ) {
                    "+${colorOptions.size - colorOptionLimit}"
                } else {
                    ""
                }

            // Example: 8 colors, colorOptionLimit 5 and colorOptionCount 5 give "+3" at index 4
            // and an empty text elsewhere; an empty Text is still laid out with its start padding.
            Text(
                modifier = Modifier.padding(start = TMOTheme.spacing.size8),
                text = remainingCount,
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
            )
        }
    }
}
