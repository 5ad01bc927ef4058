/*
 * Draws a five-segment progress indicator for a multi-step flow, with a divider below it. The
 * caller passes a 1-based current step. Segments up to and including that step take the theme's
 * primary colour, and the current segment is drawn wider. The row exposes one accessibility
 * description, looked up in the label list by that step. A preview renders it at the default step
 * 1 inside the app theme.
 */
package com.valsaro.giffen.ui.appcomponent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.color_text_gray_main

/**
 * Indexed by currentStep minus one, so entry 0 describes step 1. Its five entries match the five
 * segments drawn below.
 */
private val stepLabels = listOf(
    "step 1 plan info",
    "step 2 Line info",
    "step 3 account info",
    "step 4 payment",
    "Step5 setup PIN",
)

@Composable
fun SwitchingStepProgressBar(modifier: Modifier = Modifier, currentStep: Int = 1) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Keyed on currentStep so the lambda is rebuilt only when the step changes. Steps
        // outside 1..5 find no label and fall back to an empty description.
        val descriptionForProgress = remember(currentStep) {
            { semantics: SemanticsPropertyReceiver ->
                semantics.contentDescription = stepLabels.getOrNull(currentStep.minus(1))
                    ?: ""
            }
        }
        Row(
            modifier = Modifier
                .height(28.dp)
                .semantics(properties = descriptionForProgress),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // For example, with currentStep 3, steps 1 and 2 are 4 dp primary dots, step 3 is a 40
            // dp primary bar, and steps 4 and 5 are 4 dp gray dots.
            for (step in 1..5) {
                // Padding is applied before width, so each segment takes 5 dp more than its drawn
                // size. CircleShape clipping makes a 4x4 dp box a dot and a 40x4 dp box a pill,
                // and the background added afterwards fills only that clipped outline.
                val rectModifier = Modifier
                    .padding(start = 2.5.dp, end = 2.5.dp)
                    .width(if (step == currentStep) 40.dp else 4.dp)
                    .height(4.dp)
                    .clip(CircleShape)
                val rectColor =
                    if (step <= currentStep) MaterialTheme.colorScheme.primary else color_text_gray_main
                Box(modifier = rectModifier.background(color = rectColor))
            }
        }
        HorizontalDivider()
    }
}


@Preview(showBackground = true, showSystemUi = false)
@Composable
fun SwitchingStepProgressBarPreview() {
    GiffenTmoTheme {
        SwitchingStepProgressBar()
    }
}
