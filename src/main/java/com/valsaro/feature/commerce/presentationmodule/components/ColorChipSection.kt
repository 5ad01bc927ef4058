/*
 * Renders a product color picker: an optional heading that names the selected color, then a
 * horizontally scrolling row of circular swatch chips. ColorChipSection lays out the heading and
 * the row and hands colorOptions, onColorChanged, both radii and productDetailViewContent to the
 * per-item closures. ColorChip draws one option as layered parts: a selection ring, a thin border,
 * the swatch image and, for options that cannot be purchased, a diagonal strike. A chip keeps no
 * selection state of its own; the ring follows colorOption.isSelected, so the caller must pass
 * updated options for it to move. ColorChipAllStates and the preview draw every selected and
 * purchasable combination in light and dark mode.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.ProductDetailViewContent
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ColorOptionViewData
import kotlinx.collections.immutable.ImmutableList

/**
 * Default radii of 23dp and 18dp give a 46dp chip around a 36dp swatch, which leaves a 5dp band
 * between the swatch edge and the ring.
 */
@Suppress("LongMethod", "LongParameterList")
@Composable
fun ColorChipSection(
    productDetailViewContent: ProductDetailViewContent,
    colorOptions: ImmutableList<ColorOptionViewData>,
    onColorChanged: (ColorOptionViewData) -> Unit,
    colorPickerLabel: String,
    selectedColorName: String,
    gutterPadding: Dp,
    isFromAccessory: Boolean = false,
    selectionRingRadius: Dp = 23.dp,
    swatchRadius: Dp = 18.dp,
    horizontalSpacing: Dp = TMOTheme.spacing.size12,
    modifier: Modifier = Modifier.padding(top = TMOTheme.spacing.size20)
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Accessory pages show only the chip row, with no heading text.
        if (!isFromAccessory) {
            Text(
                text = buildAnnotatedString {
                    append(colorPickerLabel)
                    // Bold covers only the label range [0, colorPickerLabel.length), so the
                    // selected color name appended next keeps the normal weight; with a
                    // 7-character label, characters 0 to 6 are bold.
                    addStyle(
                        SpanStyle(fontWeight = TMOTheme.types.bodyMdStrong.fontWeight),
                        start = 0,
                        end = colorPickerLabel.length
                    )
                    append(selectedColorName)
                },
                style = TMOTheme.types.bodyMdNormal,
                color = TMOTheme.colors.text_primary,
                modifier = Modifier
                    .padding(start = gutterPadding)
                    .testTag("ColorLabel")
                    .semantics {
                        // This description replaces the visible label and color name for screen
                        // readers, and heading() lets users jump to the section; a null
                        // colorChipHeadingDescription falls back through orEmpty.
                        contentDescription =
                            productDetailViewContent.colorChipHeadingDescription.orEmpty()
                        heading()
                    }
            )
        }

        // selectableGroup pairs with each chip's RadioButton role, so assistive services treat the
        // chips as one single-choice group; gutterPadding is applied as content padding so the
        // first and last chips line up with the label while the row still scrolls edge to edge.
        LazyRow(
            modifier = Modifier
                .selectableGroup()
                .padding(top = TMOTheme.spacing.size12, bottom = TMOTheme.spacing.size12)
                .testTag("ColorOptions"),
            contentPadding = PaddingValues(horizontal = gutterPadding),
            horizontalArrangement = Arrangement.spacedBy(horizontalSpacing)
        ) {
            // One chip per color option, indexed over the list
            items(
                colorOptions.size,
                null,
                ColorChipSectionColorChipSectionInvokeInlinedItemsIndexedDefaultClosure1x3x1x2(colorOptions),
                { slot1 ->
                    ColorChipSectionColorChipSectionInvokeInlinedItemsIndexedDefaultClosure1x3x1x3(
                        colorOptions,
                        onColorChanged,
                        selectionRingRadius,
                        swatchRadius,
                        colorOptions,
                        productDetailViewContent
                    )(this, slot1)
                }
            )
        }
    }
}

/**
 * Draws children in declaration order, so each later Canvas paints over the earlier ones: ring,
 * border, swatch, then the strike.
 */
@Suppress("LongMethod")
@Composable
internal fun ColorChip(
    colorOption: ColorOptionViewData,
    onSelected: () -> Unit,
    selectionRingRadius: Dp = 23.dp,
    swatchRadius: Dp = 18.dp,
    modifier: Modifier
) {
    // Colors are resolved here because colorResource is composable and cannot be called inside the
    // non-composable Canvas draw lambdas below.
    val selectionRingColor = colorResource(R.color.ColorChipSelectionRing)
    val colorBorderColor = colorResource(R.color.ColorChipBorder)
    // With indication = null no ripple appears, so the selection ring is the only visual feedback
    // for a tap; the remembered interaction source lives as long as this chip stays in
    // composition.
    Box(
        modifier = modifier
            .fillMaxHeight()
            .size(selectionRingRadius * 2)
            .selectable(
                selected = colorOption.isSelected,
                role = Role.RadioButton,
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onSelected() }
            )
            .testTag(colorOption.name),
        contentAlignment = Alignment.CenterEnd
    ) {
        if (colorOption.isSelected) {
            Canvas(modifier = Modifier.fillMaxSize()) {
                // The 2dp stroke is centred on the radius, so at the default 23dp the ring spans
                // 22dp to 24dp from the centre.
                drawCircle(
                    color = selectionRingColor,
                    radius = selectionRingRadius.toPx(),
                    style = Stroke(width = 2.dp.toPx())
                )
            }
        }

        Canvas(modifier = Modifier.fillMaxSize()) {
            // The border is drawn for every chip, selected or not; its 1dp stroke sits on the
            // swatch edge and frames light swatches against the background.
            drawCircle(
                color = colorBorderColor,
                radius = swatchRadius.toPx(),
                style = Stroke(width = 1.dp.toPx())
            )
        }

        Box(
            modifier = Modifier.size(selectionRingRadius * 2),
            contentAlignment = Alignment.Center
        ) {
            // The same placeholder shows while the image loads and when loading fails, so a chip
            // always keeps a circular fill.
            AsyncImage(
                modifier = Modifier
                    .size(swatchRadius * 2)
                    .clip(CircleShape),
                model = colorOption.swatchUrl,
                contentDescription = null,
                placeholder = painterResource(id = R.drawable.color_swatch_placeholder),
                error = painterResource(id = R.drawable.color_swatch_placeholder)
            )
        }

        // Read outside the Canvas for the same reason as the colors: isSystemInDarkTheme is
        // composable and the draw scope is not.
        val isDarkTheme = isSystemInDarkTheme()
        if (!colorOption.canBePurchased) {
            Canvas(modifier = Modifier.fillMaxSize()) {
                val path = Path().apply {
                    // Clipping to an oval of swatch radius keeps both strike lines inside the
                    // swatch, even though each line runs corner to corner across the whole chip.
                    addOval(Rect(center = center, radius = swatchRadius.toPx()))
                }

                // The two stripe colors swap in dark mode, so the fully opaque stripe always
                // matches the background and the half-alpha stripe stands out from it.
                val stripeColor = if (isDarkTheme) Color.Black else Color.White
                val frontStripeColor = if (isDarkTheme) Color.White else Color.Black

                clipPath(path, clipOp = ClipOp.Intersect) {
                    val stripeWidth = 1.5.dp.toPx()
                    // The two lines share a slope and are offset by plus and minus 1.5dp; on a
                    // 46dp chip the lines start at x = 1.5dp and x = -1.5dp, forming a 3dp-apart
                    // pair that stays visible on light and dark swatches.
                    drawLine(
                        color = stripeColor,
                        start = Offset(stripeWidth, 0f),
                        end = Offset(size.width + stripeWidth, size.height),
                        strokeWidth = stripeWidth
                    )

                    drawLine(
                        color = frontStripeColor.copy(alpha = 0.5f),
                        start = Offset(-stripeWidth, 0f),
                        end = Offset(size.width + (-stripeWidth), size.height),
                        strokeWidth = stripeWidth
                    )
                }
            }
        }
    }
}

@Composable
fun ColorChipAllStates() {
    Row(
        modifier = Modifier.padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The nested loops emit four chips in this order: selected and purchasable, selected and
        // not purchasable, unselected and purchasable, unselected and not purchasable.
        for (isSelected in listOf(true, false)) {
            for (canBePurchased in listOf(true, false)) {
                ColorChip(
                    colorOption = ColorOptionViewData(
                        "",
                        "",
                        canBePurchased,
                        isSelected
                    ),
                    onSelected = ColorChipSectionColorChipAllStatesClosure1x1x1x1,
                    modifier = Modifier
                )
            }
        }
    }
}

@Preview(name = "Light mode", uiMode = UI_MODE_NIGHT_NO)
@Preview(name = "Dark mode", uiMode = UI_MODE_NIGHT_YES)
@Composable
fun ColorChipPreview() {
    // The theme wrapper is needed so the TMOTheme values read by the chips resolve in the preview.
    TMOThemeMagenta {
        ColorChipAllStates()
    }
}
