/*
 * Composable body of a ConstraintLayout that splits the screen into a main content area above a
 * bottom action area. It records the scope's helper hash, resets the scope and creates two
 * references. The main section stretches from the parent's top down to the bottom section's top,
 * while the bottom section is pinned to the parent's bottom, so the bottom column's own height
 * decides how much room the main content gets. The bottom column holds a divider, a primary button
 * that either advances the view model's step or navigates to the eligibility check, and a link row
 * that goes straight to the check.
 */
package com.valsaro.giffen.ui.networkpassport.eligibility

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.TmoFilledButtonRoundedPrimary
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB9

class EligibleStepScreenEligibleStepScreenInvokeInlinedConstraintLayoutClosure6x2(
    private val scope: ConstraintLayoutScope,
    changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val onShowElibibleStepBS: () -> Unit,
    private val viewModel: EligibleStepViewModel,
    dirty: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        with(scope) {
            // Captured before reset() so it can be compared with the scope's hash once everything
            // has been composed.
            val helpersHashCode = this.helpersHashCode
            // Clears the scope's state from any earlier pass so the references below are created
            // afresh.
            reset()
            val (mainContentSectionRef, bottomContentSectionRef) = createRefs()

            val modifierMainContentSection = Modifier
                .fillMaxWidth()
                .constrainAs(mainContentSectionRef) {
                    centerHorizontallyTo(parent)
                    top.linkTo(parent.top)
                    bottom.linkTo(bottomContentSectionRef.top)
                    // With both ends linked, fillToConstraints makes the main section take exactly
                    // the gap between the parent's top and the bottom section.
                    height = Dimension.fillToConstraints
                }
            EligibleStepMainContent(
                modifierMainContentSection,
                onShowElibibleStepBS,
                viewModel,
            )

            val modifierBottomContentSection = Modifier
                .fillMaxWidth()
                .constrainAs(bottomContentSectionRef) {
                    centerHorizontallyTo(parent)
                    bottom.linkTo(parent.bottom)
                }

            Column(
                modifier = modifierBottomContentSection,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                HorizontalDivider()
                // Button text falls back to an empty string while the content or its ctaButtonText
                // is still null.
                TmoFilledButtonRoundedPrimary(
                    text = viewModel.eligibleStepViewState.eligibleStepAEMContent?.ctaButtonText.orEmpty(),
                    onClick = {
                        // The last step leads to the eligibility check instead of advancing
                        if (viewModel.currentStep != 3) {
                            viewModel.incrementStep()
                        } else {
                            viewModel.navigateToPassportEligibleCheckScreen()
                        }
                    },
                    modifier = Modifier.padding(tmoSpaceB4),
                    buttonPadding = PaddingValues(
                        start = tmoSpaceB9,
                        top = tmoSpaceB4,
                        end = tmoSpaceB9,
                        bottom = tmoSpaceB4,
                    ),
                )
                // Unlike the button, this link skips any remaining steps and navigates to the
                // eligibility check from whichever step is shown.
                clickableRow(
                    viewModel.eligibleStepViewState.eligibleStepAEMContent?.bottomLink.orEmpty(),
                    {
                        viewModel.navigateToPassportEligibleCheckScreen()
                    },
                )
                Spacer(modifier = Modifier.height(tmoSpaceB4))

            }

            // A different hash means the constraint helpers changed during this pass, so the
            // caller is told through onHelpersChanged.
            if (scope.helpersHashCode != helpersHashCode) {
                onHelpersChanged()
            }
        }
    }
}
