/*
 * Renders a broadband disclosure card as a column of Compose texts, dividers and label/value rows,
 * and is invoked as a lambda that receives the caller's ColumnScope. The only live input is the
 * visible state handed in at construction. It is read during composition to choose the arrow
 * drawable, and it is passed to a remembered click handler on that arrow, so changing it
 * recomposes this block and swaps the icon. Every other string, price and gap is constant, mostly
 * taken from TMOTheme spacing and type tokens with size16 side insets.
 */
package com.valsaro.giffen.ui.switching.plan

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Content of the broadband facts card; the arrow next to the disclosure title toggles [visible].
 */
internal class ComposableSingletonsViewBroadbandContentKtClosure1x1(
    private val visible: MutableState<Boolean>,
) : Function3<ColumnScope, Composer?, Int, Unit> {
    /**
     * Each call emits the children below into the caller's column, top to bottom in the order
     * written, so reordering statements reorders the card on screen.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(columnScope: ColumnScope, composer: Composer?, changed: Int) {
        // Title row: padding comes before fillMaxWidth, so the text spans the width left after the
        // size16 insets and has no bottom gap.
        androidx.compose.material3.Text(modifier = Modifier.padding(
            start = TMOTheme.spacing.size16,
            end = TMOTheme.spacing.size16,
            top = TMOTheme.spacing.size16,
        ).fillMaxWidth(), text = "Broadband Facts", textAlign = androidx.compose.ui.text.style.TextAlign.Start, style = TMOTheme.types.headlineXsExtraStrong)
        // Subtitle sits directly under the title with zero vertical padding; it does not call
        // fillMaxWidth, so it only takes its text's width.
        androidx.compose.material3.Text(modifier = Modifier.padding(
            start = TMOTheme.spacing.size16,
            top = 0.dp,
            end = TMOTheme.spacing.size16,
            bottom = 0.dp,
        ), text = "Mobile Broadband Consumer Disclosure", textAlign = androidx.compose.ui.text.style.TextAlign.Start, style = TMOTheme.types.bodyXsRegular)
        // The thin DEFAULT rule closes the header; the section breaks further down use the STRONG
        // style instead.
        com.valsaro.core.designsystem.view.divider.TMODivider(modifier = Modifier.fillMaxWidth().padding(
            start = TMOTheme.spacing.size16,
            top = TMOTheme.spacing.size8,
            end = TMOTheme.spacing.size16,
            bottom = 0.dp,
        ), style = com.valsaro.core.designsystem.view.divider.TMODividerStyle.DEFAULT)
        // Small grey caption above the plan name, using the grayscale600 brand colour.
        androidx.compose.material3.Text(modifier = Modifier.padding(
            start = TMOTheme.spacing.size16,
            top = TMOTheme.spacing.size8,
            end = TMOTheme.spacing.size16,
            bottom = 0.dp,
        ).fillMaxWidth(), text = "Contoso Plan", color = TMOTheme.colors.brand.grayscale600, textAlign = androidx.compose.ui.text.style.TextAlign.Start, style = TMOTheme.types.bodyXsSemibold)
        // Horizontal padding only, so the plan name follows the caption with no vertical gap.
        androidx.compose.material3.Text(modifier = Modifier.padding(
            horizontal = TMOTheme.spacing.size16,
        ).fillMaxWidth(), text = "Go5G Next", textAlign = androidx.compose.ui.text.style.TextAlign.Start, style = TMOTheme.types.bodyMdSemibold)
        // This row has no padding of its own, so its children set their own raw dp insets (15
        // start, 13 end) instead of theme tokens. SpaceBetween pins the text to the start and the
        // arrow to the end.
        androidx.compose.foundation.layout.Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = androidx.compose.ui.Alignment.CenterVertically, horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween) {
            // Uses an explicit 12sp size and Normal weight rather than a TMOTheme type style, so
            // theme type changes do not reach this line.
            androidx.compose.material3.Text(modifier = Modifier.padding(
                start = 15.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = 10.dp,
            ), text = "Mobile Broadband Consumer Disclosure", fontSize = 12.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.Normal, textAlign = androidx.compose.ui.text.style.TextAlign.Start)
            // Reading visible.value here subscribes this composition to the state. For example,
            // when it flips from false to true, the block recomposes and shows the up arrow
            // instead of the drop-down one. The handler is remembered with visible as its key, so
            // it is rebuilt only when a different state object is passed, not when the value
            // changes.
            androidx.compose.foundation.Image(painter = androidx.compose.ui.res.painterResource(if (visible.value) com.valsaro.feature.commerce.R.drawable.baseline_keyboard_arrow_up_24 else com.valsaro.feature.commerce.R.drawable.baseline_arrow_drop_down_24), contentDescription = null, modifier = Modifier.padding(
                start = 0.dp,
                top = 0.dp,
                end = 13.dp,
                bottom = 0.dp,
            ).clickable(onClick = remember(visible) { ComposableSingletonsViewBroadbandContentKtClosure1x1x1x1x1(visible) }))
        }
        // STRONG rule separating the plan heading from the price section.
        com.valsaro.core.designsystem.view.divider.TMODivider(modifier = Modifier.fillMaxWidth().padding(
            start = TMOTheme.spacing.size16,
            top = TMOTheme.spacing.size8,
            end = TMOTheme.spacing.size16,
            bottom = 0.dp,
        ), style = com.valsaro.core.designsystem.view.divider.TMODividerStyle.STRONG)
        // Price row: Alignment.Top keeps the label and the larger value aligned at their tops even
        // though their text sizes differ.
        androidx.compose.foundation.layout.Row(modifier = Modifier.fillMaxWidth().padding(
            start = TMOTheme.spacing.size16,
            top = TMOTheme.spacing.size8,
            end = TMOTheme.spacing.size16,
            bottom = 0.dp,
        ), verticalAlignment = androidx.compose.ui.Alignment.Top, horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween) {
            androidx.compose.material3.Text(modifier = Modifier, text = "Monthly Price", textAlign = androidx.compose.ui.text.style.TextAlign.Start, style = TMOTheme.types.bodyMdSemibold)
            // The backslash keeps the dollar sign literal, so Kotlin does not treat it as the
            // start of a string template.
            androidx.compose.material3.Text(modifier = Modifier, text = "\$230.00", style = TMOTheme.types.bodyLgSemibold)
        }
        // Line count under the price, with no vertical padding of its own; the gap above the next
        // rule comes from that divider's size12 top padding.
        androidx.compose.material3.Text(modifier = Modifier.padding(
            start = TMOTheme.spacing.size16,
            top = 0.dp,
            end = TMOTheme.spacing.size16,
            bottom = 0.dp,
        ), text = "3 lines", style = TMOTheme.types.bodySmRegular)
        // Unlike the other dividers, this one carries size12 padding on both top and bottom, which
        // spaces the price block from the notes below.
        com.valsaro.core.designsystem.view.divider.TMODivider(modifier = Modifier.fillMaxWidth().padding(
            start = TMOTheme.spacing.size16,
            top = TMOTheme.spacing.size12,
            end = TMOTheme.spacing.size16,
            bottom = TMOTheme.spacing.size12,
        ), style = com.valsaro.core.designsystem.view.divider.TMODividerStyle.STRONG)
        // The two notes share size16 side insets and are separated by size4 bottom and top
        // padding, giving a size8 gap between them.
        Text(modifier = Modifier.padding(
            start = TMOTheme.spacing.size16,
            top = 0.dp,
            end = TMOTheme.spacing.size16,
            bottom = TMOTheme.spacing.size4,
        ), text = "This monthly price is not an introductory rate and does not require a yearly contract.", style = TMOTheme.types.bodySmRegular)
        Text(modifier = Modifier.padding(
            start = TMOTheme.spacing.size16,
            top = TMOTheme.spacing.size4,
            end = TMOTheme.spacing.size16,
            bottom = TMOTheme.spacing.size4,
        ), text = "Does not include AutoPay or other discounts.", style = TMOTheme.types.bodySmRegular)
        // STRONG rule that opens the charges section; the heading below adds its own size16 top
        // gap.
        com.valsaro.core.designsystem.view.divider.TMODivider(modifier = Modifier.fillMaxWidth().padding(
            start = TMOTheme.spacing.size16,
            top = TMOTheme.spacing.size12,
            end = TMOTheme.spacing.size16,
            bottom = 0.dp,
        ), style = com.valsaro.core.designsystem.view.divider.TMODividerStyle.STRONG)
        // Section heading styled bodyMdSemibold, one step larger than the bodySm rows under it.
        androidx.compose.material3.Text(modifier = Modifier.padding(
            start = TMOTheme.spacing.size16,
            top = TMOTheme.spacing.size16,
            end = TMOTheme.spacing.size16,
            bottom = 0.dp,
        ), text = "Additional Charges & Terms", textAlign = androidx.compose.ui.text.style.TextAlign.Start, style = TMOTheme.types.bodyMdSemibold)
        // Each charge row below uses the same pattern: fillMaxWidth plus size16 side insets, with
        // SpaceBetween pushing the amount to the right edge.
        androidx.compose.foundation.layout.Row(modifier = Modifier.fillMaxWidth().padding(
            start = TMOTheme.spacing.size16,
            top = 0.dp,
            end = TMOTheme.spacing.size16,
            bottom = 0.dp,
        ), verticalAlignment = androidx.compose.ui.Alignment.Top, horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween) {
            Text(modifier = Modifier, text = "Provider Monthly Fees", textAlign = androidx.compose.ui.text.style.TextAlign.Start, style = TMOTheme.types.bodySmSemibold)
            Text(modifier = Modifier, text = "\$0", style = TMOTheme.types.bodySmSemibold)
        }
        // Only the top padding (size4) differs from the row above, which separates the fee groups.
        androidx.compose.foundation.layout.Row(modifier = Modifier.fillMaxWidth().padding(
            start = TMOTheme.spacing.size16,
            top = TMOTheme.spacing.size4,
            end = TMOTheme.spacing.size16,
            bottom = 0.dp,
        ), verticalAlignment = androidx.compose.ui.Alignment.Top, horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween) {
            androidx.compose.material3.Text(modifier = Modifier, text = "One-time Fees", textAlign = androidx.compose.ui.text.style.TextAlign.Start, style = TMOTheme.types.bodySmSemibold)
            androidx.compose.material3.Text(modifier = Modifier, text = "", style = TMOTheme.types.bodySmSemibold)
        }
        // Indented detail of the one-time fees. Its label uses bodySmRegular, while the amount
        // stays semibold.
        androidx.compose.foundation.layout.Row(modifier = Modifier.fillMaxWidth().padding(
            start = TMOTheme.spacing.size16,
            top = 0.dp,
            end = TMOTheme.spacing.size16,
            bottom = 0.dp,
        ), verticalAlignment = androidx.compose.ui.Alignment.Top, horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween) {
            androidx.compose.material3.Text(modifier = Modifier, text = "Line activations", textAlign = androidx.compose.ui.text.style.TextAlign.Start, style = TMOTheme.types.bodySmRegular)
            androidx.compose.material3.Text(modifier = Modifier, text = "\$35 for each line", style = TMOTheme.types.bodySmSemibold)
        }
        // Size8 top and bottom padding set this row apart from the fee rows above and the taxes
        // row below.
        androidx.compose.foundation.layout.Row(modifier = Modifier.fillMaxWidth().padding(
            start = TMOTheme.spacing.size16,
            top = TMOTheme.spacing.size8,
            end = TMOTheme.spacing.size16,
            bottom = TMOTheme.spacing.size8,
        ), verticalAlignment = androidx.compose.ui.Alignment.Top, horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween) {
            androidx.compose.material3.Text(modifier = Modifier, text = "Early Termination Charges", textAlign = androidx.compose.ui.text.style.TextAlign.Start, style = TMOTheme.types.bodySmSemibold)
            androidx.compose.material3.Text(modifier = Modifier, text = "\$0", style = TMOTheme.types.bodySmSemibold)
        }
        // Zero vertical padding, so this row sits directly under the early-termination row's size8
        // bottom gap.
        androidx.compose.foundation.layout.Row(modifier = Modifier.fillMaxWidth().padding(
            start = TMOTheme.spacing.size16,
            top = 0.dp,
            end = TMOTheme.spacing.size16,
            bottom = 0.dp,
        ), verticalAlignment = androidx.compose.ui.Alignment.Top, horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween) {
            androidx.compose.material3.Text(modifier = Modifier, text = "Gov. taxes", textAlign = androidx.compose.ui.text.style.TextAlign.Start, style = TMOTheme.types.bodySmSemibold)
            androidx.compose.material3.Text(modifier = Modifier, text = "Included in monthly price", style = TMOTheme.types.bodySmSemibold)
        }
        // Final STRONG rule with size16 top padding and no bottom padding, so the card ends flush
        // at the rule.
        com.valsaro.core.designsystem.view.divider.TMODivider(modifier = Modifier.fillMaxWidth().padding(
            start = TMOTheme.spacing.size16,
            top = TMOTheme.spacing.size16,
            end = TMOTheme.spacing.size16,
            bottom = 0.dp,
        ), style = com.valsaro.core.designsystem.view.divider.TMODividerStyle.STRONG)
    }
}
