/*
 * Renders a scrollable Jetpack Compose screen for choosing a protection plan from a
 * ProtectionPlanUiState, and passes user actions back through callbacks from the caller. Nothing
 * is drawn while the state reports loading, and the column stays empty when p360Content is null.
 * Each plan becomes a ProtectionPlanCard whose selection goes to onProtectionPlanClick. The
 * continue button finds the selected plan and either sets the caller-owned dialog flag or passes
 * the plan ID to onContinueClick. The preview wires the screen to a remembered dialog flag that
 * starts false and to fixed closures.
 */
package com.valsaro.feature.commerce.presentationmodule.protectionplan

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.feature.commerce.presentationmodule.components.ProtectionPlanCard
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING

@Preview(showBackground = true)
@Composable
fun PreviewScreen() {

    // The flag is remembered so it survives recomposition of the preview, and it is passed in
    // because the screen writes to it rather than owning dialog visibility itself.
    val showDialog = remember {
        mutableStateOf(false)
    }

    ProtectionPlanScreen(
        protectionPlanUiState,
        Modifier,
        onProtectionPlanClick = ProtectionPlanScreenPreviewScreenClosure,
        openWebView = ProtectionPlanScreenPreviewScreenClosure2,
        onContinueClick = ProtectionPlanScreenPreviewScreenClosure3,
        showDialog
    )
}
@Composable
fun ProtectionPlanScreen(
    uiState: ProtectionPlanUiState,
    modifier: Modifier,
    onProtectionPlanClick: (ProtectionPlanUI) -> Unit,
    openWebView: (String) -> Unit,
    onContinueClick: (String) -> Unit,
    showDialogVisibility: MutableState<Boolean>
) {
    // Three requesters are created here: one for the scrolling column, one shared by every plan
    // card, and one applied to both the button's column and the button itself.
    val (scrollablePropertiesRef, protectionPlanRef,
            buttonRef) = FocusRequester.createRefs()
    // While loading, the composable emits nothing at all, with no placeholder.
    if (uiState.isLoading.not()) {
        Column(
            modifier = modifier
                .padding(all = TMOTheme.spacing.size20)
                .verticalScroll(rememberScrollState())
                .focusRequester(scrollablePropertiesRef)

            , verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Titles, cards and the button all depend on p360Content, so a null value leaves the
            // padded, scrollable column empty.
            uiState.p360Content?.let { screenContent ->
                Text(
                    text = screenContent.title,
                    textAlign = TextAlign.Start,
                    style = TMOTheme.types.bodyLgStrong
                )
                Text(
                    text = screenContent.subTitle,
                    modifier = Modifier.padding(top = TMOTheme.spacing.size8),
                    textAlign = TextAlign.Start,
                    style = TMOTheme.types.bodyMdNormal
                )

                // This row reuses the caller's modifier instead of a fresh Modifier, so whatever
                // the caller passed is applied here as well as on the outer column. The merged
                // semantics let the description and the location be announced as one item.
                Row(
                    modifier = modifier
                        .padding(top = TMOTheme.spacing.size8, bottom = TMOTheme.spacing.size8)
                        .semantics(
                            mergeDescendants = true,
                            properties = ProtectionPlanScreenProtectionPlanScreenClosure1x1x1
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = screenContent.descr,
                        textAlign = TextAlign.Start,
                        style = TMOTheme.types.bodyMdNormal
                    )

                    // A null location is shown as an empty string, so the row keeps its layout.
                    Text(
                        text = uiState.deviceProtectionLocation ?: "",
                        modifier = Modifier.padding(start = TMOTheme.spacing.size4),
                        textAlign = TextAlign.Start,
                        style = TMOTheme.types.bodyMdStrong
                    )
                }

                // A null plan list shows no cards. Cards appear in list order.
                uiState.protectionPlans?.let { plans ->
                    for (plan in plans) {
                        // Logs each plan's name and current selection every time this content
                        // recomposes.
                        TmoLog.d("Data::" + plan.planName + "  " + plan.currentSelection)
                        // Every card gets the same caller modifier and the shared
                        // protectionPlanRef. The openWebView wrapper forwards only non-null URLs
                        // and silently drops null ones.
                        ProtectionPlanCard(
                            protectionPlan = plan,
                            modifier = modifier
                                .focusRequester(protectionPlanRef),
                            setSelected = onProtectionPlanClick,
                            uiState = screenContent, openWebView = { it?.let(openWebView) }
                        )
                    }
                }
                Column(
                    modifier = Modifier
                        .padding(top = TMOTheme.spacing.size16)
                        .focusRequester(buttonRef),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Merged semantics make the two claim texts read as one unit, while the image
                    // has a null content description and is skipped by accessibility services.
                    Row(
                        modifier = Modifier
                            .padding(all = TMOTheme.spacing.size16)
                            .background(TMOTheme.colors.brand.grayscale200)
                            .semantics(
                                mergeDescendants = true,
                                properties = ProtectionPlanScreenProtectionPlanScreenClosure1x1x4x1
                            ), horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.tdds_icon_mobile),
                            contentDescription = null,
                            contentScale = ContentScale.None
                        )
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = screenContent.damageClaimTitleText,
                                modifier = Modifier.padding(start = TMOTheme.spacing.size8),
                                style = TMOTheme.types.bodySmStrong
                            )
                            Text(
                                text = screenContent.damageClaimDescription,
                                modifier = Modifier.padding(start = TMOTheme.spacing.size8),
                                style = TMOTheme.types.bodyXsNormal
                            )
                        }
                    }
                    // The caller's onContinueClick receives the plan ID, not this title, which is
                    // only the button label.
                    val buttonTitle = screenContent.buttonTitle
                    // The button is enabled only when at least one plan has selected set to true.
                    // A null list yields false, so the button stays disabled.
                    val ifSelected =
                        uiState.protectionPlans?.any { it.selected } ?: false

                    // If the plan list is null when clicked, the handler does nothing.
                    TMOPrimaryButton(
                        text = buttonTitle,
                        onClick = {
                            // Find the selected protection plan
                            uiState.protectionPlans?.let {
                                // first throws NoSuchElementException when no plan is selected,
                                // which the ifSelected check guards by disabling the button for
                                // that same state. If several plans are selected, the earliest
                                // wins: for [A selected=false, B selected=true, C selected=true],
                                // B is used.
                                val defaultPlan = it.first { plan ->
                                    plan.selected
                                }
                                // If plan is No Protection Plan, then show the dialog
                                if (defaultPlan.isNoProtectionPlan) {
                                    // The caller owns this state, so the write recomposes whatever
                                    // reads it, and onContinueClick is not called on this path.
                                    showDialogVisibility.value = true
                                } else {
                                    // Otherwise continue with the selected plan
                                    onContinueClick(defaultPlan.planID)
                                }
                            }

                        },
                        modifier = Modifier
                            .padding(
                                horizontal = TMO_SCREEN_PADDING,
                                vertical = TMO_SCREEN_PADDING
                            )
                            .fillMaxWidth()
                            .focusRequester(buttonRef),
                        enabled = ifSelected
                    )
                }

            }
        }


    }
}
