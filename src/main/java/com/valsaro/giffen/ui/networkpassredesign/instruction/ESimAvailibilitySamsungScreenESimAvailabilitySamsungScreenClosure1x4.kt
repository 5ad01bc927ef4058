/*
 * Builds a column of action buttons inside a ConstraintLayout. ButtonConstraints attaches the
 * column to the buttonLayout reference, which places it centred at the parent's bottom. That
 * reference is the same one the content constraint block uses as its lower bound. Inside the
 * column, a full-width primary button and a tertiary CTA are stacked from the top. Both read the
 * shared screen state and forward clicks to callbacks supplied by the caller.
 */
package com.valsaro.giffen.ui.networkpassredesign.instruction

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton

internal class ESimAvailibilitySamsungScreenESimAvailabilitySamsungScreenClosure1x4(
    private val scope: ConstraintLayoutScope,
    private val buttonLayout: ConstrainedLayoutReference,
    val state: AvailableInstructionSamsungScreenViewModel.AvailableInstructionSamsungScreenState,
    val onKnowMySimAvailabilityClicked: () -> Unit,
    val onDoNotMyKnowSimAvailabilityClicked: (Context) -> Unit,
    val context: Context
) :
    @Composable
    () -> Unit {
    @Composable
    override fun invoke() {
        // constrainAs is a ConstraintLayoutScope member, so the captured scope is entered with
        // `with` to attach this column to buttonLayout.
        Column(
            modifier = with(scope) { Modifier.constrainAs(buttonLayout, ButtonConstraints) },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The primary CTA reports that the user does not know the SIM availability
            TMOPrimaryButton(
                text = state.availableInstructionSamsungAEM?.ctaButtonText ?: "",
                onClick = DoNotKnowClickAction(onDoNotMyKnowSimAvailabilityClicked, context),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = TMOTheme.spacing.size20,
                        vertical = TMOTheme.spacing.size24
                    )
            )
            // Gets the other click callback and the same state. It is declared after the primary
            // button, so the column places it below that button.
            ESimAvailbilityTertiaryCTA(onKnowMySimAvailabilityClicked, state)
        }
    }
}
