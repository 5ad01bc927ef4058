/*
 * Renders a color picker: a label joining a bold picker label with the selected color name, then a
 * horizontally scrolling row of circular swatch chips. ColorChipUnselectedSection lays out the
 * label and row and forwards each chip tap to onColorChanged with that chip's option. ColorChip
 * draws one swatch, adding a ring when selected and a diagonal strike when the color can't be
 * purchased. No selection state is held here: chips only reflect colorOption.isSelected, so the
 * caller must pass updated options after onColorChanged.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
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
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.ProductDetailViewContent
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ColorOptionViewData
import kotlinx.collections.immutable.ImmutableList

@Composable
fun ColorChipUnselectedSection(
    productDetailViewContent: ProductDetailViewContent,
    colorOptions: ImmutableList<ColorOptionViewData>,
    onColorChanged: (ColorOptionViewData) -> Unit,
    colorPickerLabel: String,
    selectedColorName: String,
    gutterPadding: Dp,
    modifier: Modifier = Modifier,
) {

    Column(modifier = Modifier.padding(bottom = TMOTheme.spacing.size12)) {

        // Only the picker-label span gets the strong weight, e.g. label "Color: " (length 7) bolds
        // indices 0 to 7 and "Black" stays normal; no separator is inserted, so any spacing must
        // come from colorPickerLabel.
        val annotatedString = buildAnnotatedString {
            append(colorPickerLabel)
            addStyle(
                style = SpanStyle(fontWeight = TMOTheme.types.bodyMdStrong.fontWeight),
                start = 0,
                end = colorPickerLabel.length,
            )
            append(selectedColorName)
        }

        Text(
            text = annotatedString,
            modifier = Modifier
                .padding(start = gutterPadding)
                .testTag("ColorLabel")
                .semantics {
                    // For screen readers this description replaces the visible text, and heading()
                    // marks the label for heading navigation; a null description becomes an empty
                    // string.
                    contentDescription = productDetailViewContent.colorChipHeadingDescription.orEmpty()
                    heading()
                },
            color = TMOTheme.colors.text_primary,
            style = TMOTheme.types.bodyMdNormal,
        )

        // selectableGroup exposes the chips as one set of choices to accessibility, and the
        // content padding reuses the label's gutter so the first chip lines up with the text start
        // while the row still scrolls edge to edge.
        LazyRow(
            modifier = Modifier
                .selectableGroup()
                .testTag("ColorOptions"),
            horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size4),
            contentPadding = PaddingValues(horizontal = gutterPadding),
        ) {
            // Each lambda captures its own option, so a tap reports that exact ColorOptionViewData
            // rather than an index.
            items(colorOptions) { colorOption ->
                ColorChip(productDetailViewContent, colorOption, { onColorChanged(colorOption) })
            }
        }
    }
}

@Composable
fun ColorChip(
    productDetailViewContent: ProductDetailViewContent,
    colorOption: ColorOptionViewData,
    onSelected: () -> Unit,
) {
    val colorChipSelectionRing = colorResource(R.color.ColorChipSelectionRing)
    val colorChipBorder = colorResource(R.color.ColorChipBorder)
    val selectionRingRadius = TMOTheme.spacing.size8
    val swatchRadius = TMOTheme.spacing.size8
    // Both radii use the same spacing token, so the box is one diameter wide and the ring and
    // border circles, drawn at its center, touch its edges; strokes are centered on the circle, so
    // half of each stroke falls outside the box.
    val size = selectionRingRadius * 2
    // With indication null, taps show no ripple, and the selected ring is the only visual
    // feedback.
    val interactionSource = remember { MutableInteractionSource() }
    val isDarkMode = isSystemInDarkTheme()

    Box(
        modifier = Modifier
            .size(size)
            .selectable(
                selected = colorOption.isSelected,
                onClick = onSelected,
                role = Role.Checkbox,
                indication = null,
                interactionSource = interactionSource,
            )
            .semantics {
                // The state description switches between the selected and not-selected strings
                // from the view content, each falling back to empty when null; the test tag is
                // only unique when color names are.
                contentDescription = colorOption.name
                if (colorOption.isSelected) {
                    stateDescription = productDetailViewContent.selectedDescription.orEmpty()
                } else {
                    stateDescription = productDetailViewContent.notSelectedDescription.orEmpty()
                }
            }
            .testTag(colorOption.name),
        contentAlignment = Alignment.TopStart,
    ) {
        // Children of the Box paint in order, so the 2dp ring is drawn first and the border, image
        // and strike are painted over it.
        if (colorOption.isSelected) {
            Canvas(
                modifier = Modifier.fillMaxSize(),
                onDraw = {
                    drawCircle(colorChipSelectionRing, selectionRingRadius.toPx(),
                        style = Stroke(2.dp.toPx()))
                },
            )
        }
        Canvas(
            modifier = Modifier.fillMaxSize(),
            onDraw = {
                drawCircle(colorChipBorder, swatchRadius.toPx(),
                    style = Stroke(1.dp.toPx()))
            },
        )
        Box(
            modifier = Modifier.size(size),
            contentAlignment = Alignment.Center,
        ) {
            // The image fills the box and is clipped to a circle, showing the same placeholder
            // while loading and on failure; its own description is null because the chip's
            // semantics already name the color.
            AsyncImage(
                model = colorOption.swatchUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(size)
                    .clip(CircleShape),
                placeholder = painterResource(R.drawable.color_swatch_placeholder),
                error = painterResource(R.drawable.color_swatch_placeholder),
            )
        }
        if (!colorOption.canBePurchased) {
            // Diagonal strike-through, clipped to the swatch circle, for colors that can't be purchased
            Canvas(
                modifier = Modifier.fillMaxSize(),
                onDraw = {
                    clipPath(path = Path().apply {
                        // Clipping to an oval of the swatch radius around the canvas center keeps
                        // both lines inside the circle.
                        addOval(Rect(
                            center = center,
                            radius = swatchRadius.toPx(),
                        ))
                    })
                    {
                        // Two parallel diagonals from top edge to bottom edge are drawn, offset
                        // horizontally by one thickness; at density 2 the thickness is 3px, so the
                        // main line runs from (3,0) to (w+3,h) and the shadow from (-3,0) to
                        // (w-3,h).
                        val lineThickness = 1.5.dp.toPx()
                        // Colors swap with the system theme: a white line with a black half-alpha
                        // shadow in light mode, and the reverse in dark mode, so the strike
                        // contrasts with either background.
                        val lineColor = if (isDarkMode) Color.Black else Color.White
                        val lineShadowColor = if (isDarkMode) Color.White else Color.Black
                        drawLine(lineColor,
                            Offset(lineThickness, 0f),
                            Offset(this.size.width + lineThickness, this.size.height),
                            strokeWidth = lineThickness)
                        drawLine(
                            lineShadowColor.copy(alpha = 0.5f),
                            Offset(-lineThickness, 0f),
                            Offset(this.size.width - lineThickness, this.size.height),
                            strokeWidth = lineThickness)
                    }
                },
            )
        }
    }
}
