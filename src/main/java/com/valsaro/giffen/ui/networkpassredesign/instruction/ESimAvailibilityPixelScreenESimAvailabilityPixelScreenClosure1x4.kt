/*
 * Builds the screen's bottom button column on the theme's primary background: a full-width primary
 * button followed by the tertiary call to action. The primary button calls the Context-taking
 * callback through DoNotKnowSimAvailabilityClick with the held Context. The tertiary element
 * receives the whole state and the no-argument callback.
 */
package com.valsaro.giffen.ui.networkpassredesign.instruction

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton

internal class ESimAvailibilityPixelScreenESimAvailabilityPixelScreenClosure1x4(
    private val state: AvailableInstructionPixelScreenViewModel.AvailableInstructionPixelScreenState,
    private val onKnowMySimAvailabilityClicked: () -> Unit,
    private val onDoNotMyKnowSimAvailabilityClicked: (Context) -> Unit,
    private val context: Context
) : @Composable () -> Unit {
    @Composable
    @ComposableTarget("androidx.compose.ui.UiComposable")
    override fun invoke() {
        Column(
            modifier = Modifier.background(TMOTheme.colors.fill.backgroundPrimary),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null AEM content object leaves the button with an empty label rather than failing.
            val availableInstructionPixelAEM = state.availableInstructionPixelAEM
            // The click handler binds the Context here, so each composition creates a fresh
            // handler holding the same Context.
            TMOPrimaryButton(
                buttonText = availableInstructionPixelAEM?.ctaButtonText
                    ?: "",
                onClick = DoNotKnowSimAvailabilityClick(
                    onDoNotMyKnowSimAvailabilityClicked = onDoNotMyKnowSimAvailabilityClicked,
                    context = context
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = TMOTheme.spacing.size20,
                        vertical = TMOTheme.spacing.size24
                    )
            )

            // Placed after the primary button, so the column stacks it directly beneath, centered
            // horizontally.
            ESimAvailabilityPixelTertiaryCTA(
                state = state,
                onKnowMySimAvailabilityClicked = onKnowMySimAvailabilityClicked
            )
        }
    }
}
