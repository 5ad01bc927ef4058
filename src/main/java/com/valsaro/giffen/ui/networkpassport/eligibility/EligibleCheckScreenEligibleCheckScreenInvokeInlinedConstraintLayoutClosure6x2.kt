/*
 * Lays out the body of an eligibility-check screen inside a ConstraintLayout: a scrollable upper
 * column with a Lottie animation and a title, and a lower column with a primary button, an
 * underlined link row and a description. Every visible string comes from
 * viewModel.eligibleCheckState.aemContent and falls back to an empty string when that content or
 * the field is null. On each invocation the class resets the layout scope, creates two references
 * and passes the bottom reference into the upper column's constraint block. Click handling goes to
 * separate closure classes built from the view model, context, coroutine scope and bottom sheet
 * state. After composing, the helpers hash is compared with its earlier value to decide whether to
 * notify the caller.
 */
package com.valsaro.giffen.ui.networkpassport.eligibility

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valsaro.giffen.R
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.TmoFilledButtonRoundedPrimary
import com.valsaro.giffen.ui.appcomponent.giffenVerticalGradient
import com.valsaro.giffen.ui.theme.hub_line_gray_color
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB7

import kotlinx.coroutines.CoroutineScope

class EligibleCheckScreenEligibleCheckScreenInvokeInlinedConstraintLayoutClosure6x2(
    private val layoutScope: ConstraintLayoutScope,
    private val changedFlags: Int,
    private val onHelpersChanged: () -> Unit,
    private val baseModifier: Modifier,
    private val viewModel: EligibleCheckViewModel,
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: ModalBottomSheetState
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Read before reset so that the check at the end compares against the state this
        // invocation started from.
        val previousHelpersHashCode = layoutScope.helpersHashCode
        // Clears references left over from the previous pass so createRefs starts fresh rather
        // than adding to them.
        layoutScope.reset()
        with(layoutScope) {
            // createRefs supports destructuring into several references; only two are taken here.
            val (contentRef, bottomRef) = createRefs()
            // Keyed on bottomRef, so the constraint object is reused across recompositions and
            // rebuilt only when a different reference is created.
            val constrainContent = remember(bottomRef) {
                EligibleCheckScreenEligibleCheckScreenClosure6x1x1x1(bottomRef)
            }
            // rememberScrollState keeps the scroll offset across recompositions.
            Column(
                modifier = baseModifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .constrainAs(contentRef, constrainContent)
            ) {
                // The composition delegate stays null until the raw resource has been parsed.
                val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_official))
                // The height is fixed, and FillWidth scales the animation to the column width, so
                // its vertical fit depends on the asset's aspect ratio.
                val modifier = Modifier.fillMaxWidth()
                    .height(415.dp)
                    .giffenVerticalGradient()
                LottieAnimation(
                    composition,
                    modifier,
                    contentScale = ContentScale.FillWidth
                )
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .padding(start = tmoSpaceB7, end = tmoSpaceB7)
                ) {
                    Spacer(Modifier.height(tmoSpaceB5))
                    Text(
                        text = viewModel.eligibleCheckState.aemContent?.title ?: "",
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.displaySmall
                    )
                    Spacer(Modifier.height(tmoSpaceB5))
                }
            }
            // This constraint block is passed as a value without construction, so the same
            // instance serves every pass and needs no remember.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .constrainAs(bottomRef, EligibleCheckScreenEligibleCheckScreenClosure6x1x3),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                HorizontalDivider()
                val modifier2 = Modifier.fillMaxWidth().padding(tmoSpaceB5)
                // A new click handler is built on each composition from the current viewModel and
                // context.
                TmoFilledButtonRoundedPrimary(
                    modifier2,
                    viewModel.eligibleCheckState.aemContent?.ctaText ?: "",
                    onClick = EligibleCheckScreenEligibleCheckScreenClosure6x1x4x1(viewModel, context)
                )
                // The whole row is one clickable target with a button role, so the text and the
                // arrow respond together.
                Row(
                    modifier = Modifier
                        .padding(start = tmoSpaceB7, end = tmoSpaceB7)
                        .clickable(
                            role = Role.Button,
                            onClick = EligibleCheckScreenEligibleCheckScreenClosure6x1x4x2(
                                coroutineScope,
                                bottomSheetState,
                                viewModel
                            )
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = viewModel.eligibleCheckState.aemContent?.ctaBottomSheetText ?: "",
                        color = MaterialTheme.colorScheme.primary,
                        textDecoration = TextDecoration.Underline,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    // A null content description leaves the icon out of accessibility
                    // announcements, and Color.Unspecified keeps the drawable's own colors.
                    Icon(painterResource(R.drawable.ic_arrow_right_16dp), null, tint = Color.Unspecified)
                }
                Spacer(Modifier.height(tmoSpaceB5))
                Text(
                    text = viewModel.eligibleCheckState.aemContent?.bottomDescText ?: "",
                    modifier = Modifier.padding(start = tmoSpaceB7, end = tmoSpaceB7),
                    color = hub_line_gray_color,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
                Spacer(Modifier.height(tmoSpaceB4))
            }
        }
        // Helpers added or removed during this pass require the constraints to be rebuilt
        if (layoutScope.helpersHashCode != previousHelpersHashCode) {
            // Fires only when the hash changed; passes that leave the helpers unchanged skip the
            // callback.
            onHelpersChanged.invoke()
        }
    }
}
