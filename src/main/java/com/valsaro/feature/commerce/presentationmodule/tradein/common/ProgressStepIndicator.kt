/*
 * Draws a trade-in step header: a linear progress bar on top and, below it, a row with a markdown
 * step name and a step counter. The caller passes the current and total page numbers, and their
 * ratio fills the bar, so page 2 of 5 gives 0.4. Accessibility services do not see the bar, but
 * they read the row's two texts as one node. A preview shows the first of five steps.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.designsystem.view.TMOProgressIndicator
import com.valsaro.core.ui.MarkdownText
import com.valsaro.core.ui.getMarkdownFromString

/**
 * Preview with page 1 of 5, so the bar starts at 0.2.
 */
@Composable
@Preview(showBackground = true)
fun CheckProgressSteps() {
    TMOThemeMagenta {
        ProgressStepIndicator(
            currentPageNumber = 1,
            totalPagesNumber = 5,
            stepNameLabel = "**Saved Devices",
            stepTrackLabel = "Step 1/5"
        )
    }
}

@Composable
fun ProgressStepIndicator(
    currentPageNumber: Int,
    totalPagesNumber: Int,
    stepNameLabel: String,
    stepTrackLabel: String
) {
    // Float division keeps the fraction; integer division would turn 1/5 into 0. A zero total
    // gives Infinity or NaN under float rules.
    val progress = currentPageNumber.toFloat().div(totalPagesNumber)
    val linearProgressState by remember { mutableStateOf(progress) }
    Column(
        modifier = Modifier
            .padding(
                start = TMOTheme.spacing.size20,
                top = TMOTheme.spacing.size12,
                end = TMOTheme.spacing.size20,
                bottom = TMOTheme.spacing.size12
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The bar is hidden from accessibility because the counter text already reports progress.
        TMOProgressIndicator(
            Modifier.semantics { invisibleToUser() },
            linearProgressState
        )
        // Together with the row's 12 top padding, this puts 16 of space between the bar and the
        // labels.
        Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = TMOTheme.spacing.size12)
                .semantics(mergeDescendants = true) {},
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Accessibility reads the toString of the parsed markdown here instead of the raw
            // label text.
            MarkdownText(
                text = stepNameLabel,
                style = TMOTheme.types.bodyMdNormal,
                color = TMOTheme.colors.text_primary,
                modifier = Modifier.semantics { contentDescription = getMarkdownFromString(stepNameLabel).toString() },
            )

            // SpaceBetween pushes this counter to the end edge, and maxLines keeps it on one line.
            Text(
                text = stepTrackLabel,
                textAlign = TextAlign.Right,
                style = TMOTheme.types.bodyXsStrong,
                fontWeight = FontWeight.W400,
                maxLines = 1
            )
        }

    }
}
