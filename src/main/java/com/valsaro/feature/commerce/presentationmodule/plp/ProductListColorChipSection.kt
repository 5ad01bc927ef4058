/*
 * Renders a product list color picker: a label whose bold prefix is followed by the selected
 * color's name, then a horizontally scrolling row of round swatch chips. The row shows at most
 * colorOptionLimit chips and hands each chip a lambda that calls onColorChanged with that chip's
 * option. Each chip stacks its layers in draw order: an optional selection ring, a thin border
 * circle, the swatch image loaded from its URL, and, for colors that cannot be purchased, a
 * two-tone diagonal slash clipped to the swatch circle.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.domainmodule.aem.model.plp.ProductListAemContent
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TalkBackStrings
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ColorOptionViewData
import kotlinx.collections.immutable.ImmutableList

@Composable
fun ProductListColorChipSection(
    talkBackStrings: TalkBackStrings,
    productListAemContent: ProductListAemContent?,
    colorOptions: ImmutableList<ColorOptionViewData>,
    onColorChanged: (ColorOptionViewData) -> Unit,
    colorPickerLabel: String,
    selectedColorName: String,
    gutterPadding: Dp,
    colorOptionLimit: Int,
    colorOptionContentDes: String,
) {
    // Merging is off, so the label and each chip keep their own accessibility nodes under this
    // group description.
    Column(
        modifier = Modifier
            .padding(bottom = TMOTheme.spacing.size12)
            .semantics(mergeDescendants = false) {
                contentDescription = colorOptionContentDes
            }
    ) {
        // color options label
        Text(
            text = buildAnnotatedString {
                // Only the picker label is bold. The selected name is appended with nothing in
                // between, so the label must carry its own separator: "Color: " plus "Black" reads
                // "Color: Black".
                withStyle(
                    style = SpanStyle(
                        fontWeight = TMOTheme.types.bodyMdStrong.fontWeight
                    )
                ) {
                    append(colorPickerLabel)
                }

                append(selectedColorName)
            },
            color = TMOTheme.colors.text_primary,
            style = TMOTheme.types.bodyMdNormal,
            modifier = Modifier
                .padding(start = gutterPadding)
                .testTag("ColorLabel")
                .clearAndSetSemantics {
                    // These semantics replace the visible text for screen readers, so the heading
                    // description is announced instead of the label and selected name.
                    contentDescription = talkBackStrings.colorChipHeadingDescription
                    heading()
                }
        )

        // chip collection
        LazyRow(
            contentPadding = PaddingValues(horizontal = gutterPadding),
            horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size4),
            modifier = Modifier.testTag("ColorOptions")
        ) {
            // -1 means no limit; a limit above the number of options shows them all
            val colorOptionsDesiredSize =
                if (colorOptionLimit == -1 || colorOptionLimit > colorOptions.size) {
                    colorOptions.size
                } else {
                    // With 10 options, a limit of 4 shows 4 chips, while a limit of 12 or -1 shows
                    // all 10.
                    colorOptionLimit
                }

            // Items are indexed from the start of the list, so a limit trims options from the end.
            items(count = colorOptionsDesiredSize) { index ->
                val colorOption = colorOptions[index]
                ColorChip(
                    talkBackStrings,
                    colorOption,
                    { onColorChanged(colorOption) },
                    productListAemContent
                )
            }
        }
    }
}

@Composable
fun ColorChip(
    talkBackStrings: TalkBackStrings,
    color: ColorOptionViewData,
    onSelected: () -> Unit,
    productListAemContent: ProductListAemContent?
) {
    // The colors are read here, in composable scope, because the Canvas draw lambdas below cannot
    // call colorResource.
    val colorSelectionRingStroke = colorResource(R.color.ColorChipSelectionRing)
    val colorNoColorBorder = colorResource(R.color.ColorChipBorder)
    val sizeAdjustedWithSelectionRing = TMOTheme.spacing.size8
    val sizeWithBorder = TMOTheme.spacing.size8
    // The box is twice size8, so a circle of radius size8 centered in it exactly touches the box
    // edges.
    val size = sizeAdjustedWithSelectionRing * 2
    Box(
        modifier = Modifier
            .size(size)
            .clearAndSetSemantics {}
            .testTag(color.name),
        contentAlignment = Alignment.TopStart
    ) {
        // Strokes are centered on the circle's radius. The swatch drawn later has that same
        // radius, so it covers the inner half of this ring and of the border.
        if (color.isSelected) {
            Canvas(modifier = Modifier.fillMaxSize()) {
                drawCircle(
                    color = colorSelectionRingStroke,
                    radius = sizeAdjustedWithSelectionRing.toPx(),
                    style = Stroke(2.dp.toPx())
                )
            }
        }

        // The border is drawn for every chip, selected or not.
        Canvas(modifier = Modifier.fillMaxSize()) {
            drawCircle(
                color = colorNoColorBorder,
                radius = sizeWithBorder.toPx(),
                style = Stroke(1.dp.toPx())
            )
        }

        Box(
            modifier = Modifier.size(size),
            contentAlignment = Alignment.Center
        ) {
            // The same placeholder painter is shown while the image loads and when loading fails.
            val fallback = painterResource(R.drawable.color_swatch_placeholder)
            AsyncImage(
                model = color.swatchUrl,
                contentDescription = "",
                modifier = Modifier
                    .size(sizeWithBorder * 2)
                    .clip(CircleShape),
                placeholder = painterResource(R.drawable.color_swatch_placeholder),
                error = fallback
            )
        }

        // The theme is read outside the Canvas because isSystemInDarkTheme is composable and the
        // draw lambda is not; the lambda captures the result.
        val isDarkTheme = isSystemInDarkTheme()

        if (!color.canBePurchased) {
            Canvas(
                modifier = Modifier.fillMaxSize()
            ) {
                // The oval has the swatch's radius and the canvas center, so the slash lines below
                // are cut off at the swatch edge.
                val clip = Path().apply {
                    addOval(
                        Rect(
                            center = center,
                            radius = sizeWithBorder.toPx()
                        )
                    )
                }
                // The main line contrasts with the theme background, and the half-transparent
                // shadow uses the opposite color, so the slash stays visible on both light and
                // dark swatches.
                val mainColor =
                    if (isDarkTheme) Color.Black else Color.White
                val shadowColor =
                    if (isDarkTheme) Color.White.copy(alpha = 0.5f) else Color.Black.copy(
                        alpha = 0.5f
                    )

                clipPath(clip, clipOp = ClipOp.Intersect) {
                    // The stroke width is also used as the horizontal offset. The main line is
                    // shifted right and the shadow left, both running from top-left to
                    // bottom-right, so their centers sit twice the width apart: 3dp for a 1.5dp
                    // stroke.
                    val strokeWidth = 1.5.dp.toPx()

                    drawLine(
                        color = mainColor,
                        start = Offset(strokeWidth, 0F),
                        end = Offset(strokeWidth + this.size.width, this.size.height),
                        strokeWidth = strokeWidth,
                    )

                    drawLine(
                        color = shadowColor,
                        start = Offset(-strokeWidth, 0F),
                        end = Offset(-strokeWidth + this.size.width, this.size.height),
                        strokeWidth = strokeWidth
                    )
                }
            }
        }
    }
}
