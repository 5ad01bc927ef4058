/*
 * Lays out an outlined text-field decoration from four slots: label, container, text field and
 * supporting text. Each slot is wrapped in a Box tagged with a StaticLabelId, and the measure
 * policy finds it by that layout id. Half the label's height is used as an offset, so the
 * container starts halfway down the label and the label straddles the container's top edge. The
 * text field gets a fixed height derived from textFieldHeight and the padding, the container is
 * then sized exactly around it, and the supporting text is measured to the container's width and
 * placed below it. Intrinsic sizes are sums of the slots' own intrinsics plus contentPadding.
 */
package com.valsaro.core.designsystem.view.input.textarea

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.LayoutIdParentData
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

/**
 * textFieldHeight is the container's target height with padding included. The text field itself
 * gets textFieldHeight minus the top and bottom padding, unless constraints.minHeight leaves it
 * more room.
 */
@Composable
fun StaticLabelDecoration(
    label: @Composable () -> Unit,
    container: @Composable () -> Unit,
    innerTextField: @Composable () -> Unit,
    supportingText: @Composable () -> Unit,
    textFieldHeight: Dp,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // Captured from composition and used by every measure pass to turn contentPadding into left
    // and right pixel values.
    val layoutDirection = LocalLayoutDirection.current

    Layout(
        modifier = modifier,
        content = {
            Box(modifier = Modifier.layoutId(StaticLabelId.Label), propagateMinConstraints = true) {
                label()
            }
            Box(modifier = Modifier.layoutId(StaticLabelId.Container), propagateMinConstraints = true) {
                container()
            }
            Box(modifier = Modifier.layoutId(StaticLabelId.Content), propagateMinConstraints = true) {
                innerTextField()
            }
            Box(modifier = Modifier.layoutId(StaticLabelId.Supporting), propagateMinConstraints = true) {
                supportingText()
            }
        },
        measurePolicy = object : MeasurePolicy {

            // Width comes from the content slot plus left and right padding only; the label and
            // supporting text add nothing to it.
            override fun IntrinsicMeasureScope.minIntrinsicWidth(
                measurables: List<IntrinsicMeasurable>,
                height: Int,
            ): Int {
                val textFieldWidth = measurables.first { it.layoutId == StaticLabelId.Content }
                    .minIntrinsicWidth(height) +
                    contentPadding.calculateLeftPadding(layoutDirection).roundToPx() +
                    contentPadding.calculateRightPadding(layoutDirection).roundToPx()

                return textFieldWidth
            }

            override fun IntrinsicMeasureScope.minIntrinsicHeight(
                measurables: List<IntrinsicMeasurable>,
                width: Int,
            ): Int {
                // Only the label half that lies above the container is counted, matching
                // labelHalfHeight in measure; the other half overlaps the container.
                val labelHeight = measurables.first { it.layoutId == StaticLabelId.Label }
                    .minIntrinsicHeight(width) / 2
                val textFieldHeight =
                    measurables.first { it.layoutId == StaticLabelId.Content }
                        .minIntrinsicHeight(width)
                val supportingTextHeight =
                    measurables.first { it.layoutId == StaticLabelId.Supporting }
                        .minIntrinsicHeight(width)
                val topPadding = contentPadding.calculateTopPadding().roundToPx()
                val bottomPadding = contentPadding.calculateBottomPadding().roundToPx()

                val totalHeight = labelHeight +
                    textFieldHeight +
                    topPadding +
                    bottomPadding +
                    supportingTextHeight
                return totalHeight
            }

            // Same sum as minIntrinsicWidth, using the content slot's max intrinsic width.
            override fun IntrinsicMeasureScope.maxIntrinsicWidth(
                measurables: List<IntrinsicMeasurable>,
                height: Int,
            ): Int {
                val textFieldWidth = measurables.first { it.layoutId == StaticLabelId.Content }
                    .maxIntrinsicWidth(height) +
                    contentPadding.calculateLeftPadding(layoutDirection).roundToPx() +
                    contentPadding.calculateRightPadding(layoutDirection).roundToPx()
                return textFieldWidth
            }

            // Mirrors minIntrinsicHeight, with every slot asked for its max intrinsic height.
            override fun IntrinsicMeasureScope.maxIntrinsicHeight(
                measurables: List<IntrinsicMeasurable>,
                width: Int,
            ): Int {
                val labelHeight = measurables.first { it.layoutId == StaticLabelId.Label }
                    .maxIntrinsicHeight(width) / 2
                val textFieldHeight =
                    measurables.first { it.layoutId == StaticLabelId.Content }
                        .maxIntrinsicHeight(width)
                val supportingTextHeight =
                    measurables.first { it.layoutId == StaticLabelId.Supporting }
                        .maxIntrinsicHeight(width)
                val topPadding = contentPadding.calculateTopPadding().roundToPx()
                val bottomPadding = contentPadding.calculateBottomPadding().roundToPx()

                return labelHeight + textFieldHeight + topPadding + bottomPadding + supportingTextHeight
            }

            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints,
            ): MeasureResult {
                // Min constraints are dropped so the label keeps its natural size instead of being
                // stretched to the parent's minimum; its height drives every vertical offset
                // below.
                val labelPlaceable = measurables.first { it.layoutId == StaticLabelId.Label }
                    .measure(constraints.copy(minWidth = 0, minHeight = 0))
                //label 的高度的 1/2
                val labelHalfHeight = labelPlaceable.height / 2
                // Keeps the text below the label's bottom edge. For example, a 40px label gives a
                // half of 20, so a 12px top padding becomes 20.
                val topPadding = max(
                    contentPadding.calculateTopPadding().roundToPx(),
                    labelHalfHeight,
                )
                val bottomPadding = contentPadding.calculateBottomPadding().roundToPx()
                val verticalPadding = topPadding + bottomPadding

                val startPadding =
                    contentPadding.calculateLeftPadding(layoutDirection).roundToPx()
                val endPadding =
                    contentPadding.calculateRightPadding(layoutDirection).roundToPx()
                val horizontalPadding = startPadding + endPadding

                // Padding is subtracted from a bounded width and floored at 0, so a parent
                // narrower than the padding yields 0 rather than a negative width; an unbounded
                // width stays Infinity.
                val textFieldMaxWidth = if (constraints.hasBoundedWidth) {
                    (constraints.maxWidth - horizontalPadding).coerceAtLeast(0)
                } else {
                    Constraints.Infinity
                }
                // The supporting text's height is queried at the full outer width before the text
                // field is measured, so that constraints.minHeight can be divided among the parts.
                val supportingMinHeight =
                    measurables.first { it.layoutId == StaticLabelId.Supporting }
                        .minIntrinsicHeight(
                            if (constraints.hasBoundedWidth) {
                                textFieldMaxWidth + horizontalPadding
                            } else {
                                Constraints.Infinity
                            },
                        )
                // What is left of the parent's minimum height after the label half, the padding
                // and the supporting text. This goes negative when the parent sets no minimum.
                val remain = constraints.minHeight - labelHalfHeight - verticalPadding - supportingMinHeight
                // Example at density 1: 142dp with 12dp padding gives 142 − 24 = 118. If the
                // parent asks for minHeight 300, the label half is 10 and the supporting text is
                // 16, then remain = 300 − 10 − 24 − 16 = 250, and 250 wins.
                val minHeight = max(textFieldHeight.roundToPx()- verticalPadding, remain)
                // minHeight and maxHeight are equal, so the text field gets exactly that height
                // whatever its content. Its width may range up to textFieldMaxWidth, with the
                // parent's min width clamped to that maximum.
                val textFieldPlaceable =
                    measurables.first { it.layoutId == StaticLabelId.Content }.measure(
                        Constraints(
                            minWidth = constraints.minWidth.coerceAtMost(textFieldMaxWidth),
                            maxWidth = textFieldMaxWidth,
                            minHeight = minHeight,
                            maxHeight = minHeight
                        )
                    )
                // Measured after the text field because its fixed size is the text field plus
                // padding, so the container encloses text and padding exactly.
                val container = measurables.first { it.layoutId == StaticLabelId.Container }.measure(
                    Constraints.fixed(
                        textFieldPlaceable.width + horizontalPadding,
                        textFieldPlaceable.height + verticalPadding,
                    ),
                )

                //必须放到bottom
                val supportingTextPlaceable =measurables.first {
                    // Only the width is fixed to the container's; the height is unbounded, so the
                    // supporting text can wrap onto several lines.
                    it.layoutId == StaticLabelId.Supporting
                }.measure(
                    Constraints.fixedWidth(container.width),
                )

                // The reported width equals the container's width.
                val width = textFieldPlaceable.width + horizontalPadding
                // Stacks the label half above the container, then the container itself (top
                // padding, text field, bottom padding), then the supporting text. With the example
                // above: 10 + 12 + 250 + 12 + 16 = 300.
                val height =
                    labelHalfHeight + topPadding + textFieldPlaceable.height + bottomPadding + supportingTextPlaceable.height
                return layout(width, height) {

                    // The container is placed before the label, so the label draws over the
                    // container's border, since children are drawn in placement order.
                    container.place(0, labelHalfHeight)

                    labelPlaceable.place(0, 0)

                    // place is not mirrored for right-to-left layouts, which matches the absolute
                    // left padding used for x.
                    textFieldPlaceable.place(startPadding, labelHalfHeight + topPadding)

                    // Starts right at the container's bottom edge.
                    supportingTextPlaceable.place(0, labelHalfHeight + container.height)
                }
            }
        },
    )
}

/**
 * Renders the decoration inside a full-width BasicTextField's decorationBox with 142dp height and
 * 12dp padding. The container slot fills the fixed size given to it in measure and draws a 1dp
 * rounded border.
 */
@Composable
private fun StaticLabelDecorationPreview() {
    var text by remember { mutableStateOf("") }

    val interactionSource = remember { MutableInteractionSource() }

    BasicTextField(
        value = text,
        onValueChange = {
            text = it
        },
        modifier = Modifier.fillMaxWidth(),
        decorationBox = {
            StaticLabelDecoration(
                label = {
                    Text(text = "label")
                },
                textFieldHeight = 142.dp,
                container = {
                    val focused by interactionSource.collectIsFocusedAsState()
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .border(
                                width = 1.dp,
                                color = if (focused) Color.DarkGray else Color.LightGray,
                                shape = RoundedCornerShape(4.dp),
                            ),
                    )
                },
                innerTextField = it,
                supportingText = {
                    Text(text = "supporting text")
                },
                contentPadding = PaddingValues(12.dp),
            )
        },
    )
}

// StaticLabelId, the layout ids of the children, is declared once, in StaticLabelId.kt.

// Layout id for intrinsic measurables, which the library's Measurable.layoutId does not cover
private val IntrinsicMeasurable.layoutId: Any?
    get() = (parentData as? LayoutIdParentData)?.layoutId
