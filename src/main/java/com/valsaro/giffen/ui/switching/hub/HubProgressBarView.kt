/*
 * Draws a thin 28dp progress strip of five small dots, filling the dots up to the current step in
 * the theme's primary color and leaving the rest gray. The same step number picks the
 * accessibility description from stepLabels, and step 5 adds a completion icon after the dots.
 */
package com.valsaro.giffen.ui.switching.hub

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valsaro.giffen.R
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.color_text_gray_main

/**
 * Indexed directly by onProgressStep, so the six entries cover indices 0 through 5.
 */
val stepLabels = listOf(
    "step 1 plan info",
    "step 2 Line info",
    "step 3 account info",
    "step 4 payment",
    "Step 5 setup PIN",
    "All steps completed"
)

@Composable
fun HubProgressBar(
    modifier: Modifier = Modifier,
    onProgressStep: Int = 1, // Track progress from 1 to 5
    backgroundColor: Color = MaterialTheme.colorScheme.surface
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = backgroundColor)
            .height(28.dp)
            .semantics { contentDescription = stepLabels.getOrNull(onProgressStep) ?: "" },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Dot positions are 1-based: with onProgressStep 3, dots 1 to 3 are primary and dots 4
            // and 5 gray; 0 or less leaves all dots gray, and anything above 5 fills all of them.
            repeat(5) { index ->
                val step = index + 1
                Box(
                    modifier = Modifier
                        .padding(
                            start = 2.5.dp,
                            end = 2.5.dp
                        )
                        .size(4.dp)
                        .clip(CircleShape)
                        .background(
                            color = if (step <= onProgressStep)
                                MaterialTheme.colorScheme.primary
                            else
                                color_text_gray_main
                        )
                )
            }

            // Only exactly 5 shows the icon, so a value above 5 fills every dot without it.
            if (onProgressStep == 5) {
                // A null description leaves the Column's semantics as the spoken label, and
                // Color.Unspecified draws the drawable in its own colors.
                Icon(
                    painter = painterResource(id = R.drawable.ic_hub_step_complete_16dp),
                    contentDescription = null,
                    modifier = Modifier.padding(
                        start = 2.5.dp,
                        end = 2.5.dp
                    ),
                    tint = Color.Unspecified
                )
            }
        }
    }
}

@Preview(showBackground = true, showSystemUi = false)
@Composable
fun HubProgressBarPreview() {
    GiffenTmoTheme {
        // Uses the default step 1, so only the first dot is filled.
        HubProgressBar()
    }
}
