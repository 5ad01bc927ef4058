/*
 * Holds fixed composable lambdas that render plan-screen pieces with hard-coded sample values.
 * Each nested object exposes one lambda that builds its UI directly, so callers can reuse the same
 * instance instead of creating a new one on every composition. The plan-screen lambda keeps two
 * pieces of remembered state, and its selection callbacks write back into that state.
 */
package com.valsaro.giffen.ui.switching.plan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valsaro.giffen.ui.theme.tmoSpaceB6

/**
 * A collection of [Composable] lambdas that are singletons in order to optimize ComposeAPI
 * recompositions.
 */
internal object ComposableSingletons {

    /**
     * Renders PlanFullTermBS with a fixed title and a placeholder description.
     */
    object PlanFullTermBSViewKt {
        internal val lambda1: @Composable () -> Unit = {
            PlanFullTermBS(
                title = "Full Terms",
                description = "test"
            )
        }
    }

    object PlanRemoveViewKt {
        /**
         * Stacks two LineRemoveCard instances built from identical sample data, differing only in
         * the third boolean argument, so both values of that flag appear together.
         */
        internal val lambda1: @Composable () -> Unit = {
            Column(Modifier.padding(top = tmoSpaceB6, bottom = tmoSpaceB6)) {
                LineRemoveCard(
                    PlanViewModel.AvailableDeleteLine("123", "Test", "555-555-0123"),
                    {},
                    false,
                    null
                )
                LineRemoveCard(
                    PlanViewModel.AvailableDeleteLine("123", "Test", "555-555-0123"),
                    {},
                    true,
                    null
                )
            }
        }
    }

    object PlanScreenKt {
        internal val lambda1: @Composable () -> Unit = {
            Column(Modifier.fillMaxWidth()) {
                PlanTopView(
                    modifier = Modifier,
                    title = "Pick your \nplan.",
                    subTitle = "See deals and offers \ndesigned for you."
                )
                // The remembered state survives recomposition, and its start value of -1 lies
                // outside positions 0–4 of the five-item list below.
                val numOfLinesCounter = remember {
                    mutableStateOf(-1)
                }
                // Each click stores the reported index in numOfLinesCounter, which recomposes this
                // block with that value as selectedPos.
                LineSelectionContent(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.background),
                    list = (1..5).map { it.toString() },
                    selectedPos = numOfLinesCounter.value,
                    onClickListener = { index -> numOfLinesCounter.value = index },
                    headingText = "How many lines do you need?",
                    callSupportText = "Need more than 5 lines? ",
                    callSupportCta = "Call us ",
                    callSupportNumber = "tel:18005550199",
                    onClickCallSupport = {}
                )
                // Separates the line picker from the discount picker by a fixed 10 dp gap.
                Spacer(Modifier.height(10.dp))
                // Starts at 0, the position of "Standard" in the list passed below.
                val discountSelectedIndex = remember {
                    mutableStateOf(0)
                }
                // Uses the same pattern as the line picker: the callback writes the index into
                // state that feeds selectedPos.
                SelectADiscount(
                    modifier = Modifier,
                    list = listOf("Standard", "55+", "Military", "First Responder"),
                    selectedPos = discountSelectedIndex.value,
                    onClickListener = { index -> discountSelectedIndex.value = index },
                    discountNote = "Discount Note",
                    headingText = "Select a discount"
                )
            }
        }
    }
}
