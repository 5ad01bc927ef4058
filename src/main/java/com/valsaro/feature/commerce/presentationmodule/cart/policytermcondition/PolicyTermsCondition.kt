/*
 * Builds the checkout step where a shopper accepts electronic consent and one agreement per
 * installment plan before going on to order placement. PolicyAndTermsRoute collects the view
 * model's UI state and shows either an error screen or a Scaffold whose top bar and content come
 * from closure objects that hold that state and the callbacks. PolicyAndTermsScreen shows a
 * spinner while loading. Otherwise it shows the content labels, a consent checkbox, one checkbox
 * and agreement link per plan, and, when its label exists, an agree button that is enabled only
 * when every box is checked. Checkbox and bottom-sheet state live in remembered Compose state
 * inside the loaded branch, while link taps call back into the view model or the passed callbacks.
 * ProgressIndicator draws a bar from the file-level page counters.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.policytermcondition

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.ui.MarkdownText
import com.valsaro.core.ui.MarkdownTextMultipleClickable
import com.valsaro.core.ui.getMarkdownFromString
import com.valsaro.core.ui.getMarkdownTaggedUrl
import com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet.AgreementBottomSheet
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.LoadingSpinner
import org.koin.androidx.compose.koinViewModel

/**
 * A top-level mutable value shared by every caller in the process. ProgressIndicator divides it by
 * totalPageNumber, so with 1f and 3f the bar shows about 0.333 of its width.
 */
var currentPageNumber: Float = 1f
/**
 * Denominator of the progress fraction. A currentPageNumber equal to it gives a full bar of 1.0.
 */
const val totalPageNumber: Float = 3f

/**
 * Composable screen for displaying cart policy and terms conditions.
 *
 * Displays terms and conditions, checkboxes and a continue button.
 * Navigates to place order screen when conditions are agreed.
 *
 * @param onNavigateBack Callback for back navigation.
 * @param onNavigateToPlaceOrder callback to navigate place order screen while pressing the "Agree and continue" button.
 */
@Composable
fun PolicyAndTermsRoute(
    onNavigateBack: () -> Unit,
    onNavigateToPlaceOrder: () -> Unit,
    viewModel: PolicyTermsConditionViewModel = koinViewModel()
){
    // Collection follows the composable's lifecycle, so the state only updates while the lifecycle
    // is at least STARTED. Reading .value inside the branches below makes the route recompose on
    // each new state.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()

    CommerceSurface {
        // A non-null error takes precedence over loading and content, so the Scaffold is not built
        // at all while an error is present.
        if (uiState.value.error != null) {
            val error = uiState.value.error
            // The cast assumes the stored error is an ApplicationGlobalError; any other type
            // throws a ClassCastException here. The view model goes to both closures, and the
            // error only to the first.
            ErrorScreen(
                PolicyTermsConditionPolicyAndTermsRouteClosure1x1(viewModel, error),
                PolicyTermsConditionPolicyAndTermsRouteClosure1x2(viewModel),
                error as ApplicationGlobalError
            )
        } else {
            // The topBar and content lambdas build a closure from the current uiState each time
            // they run and invoke it at once. The content lambda forwards the Scaffold's inner
            // padding as slot1, and the floating action button slot is left empty.
            Scaffold(
                topBar = { PolicyTermsConditionPolicyAndTermsRouteClosure1x3(uiState, onNavigateBack)() },
                floatingActionButton = { },
                content = { slot1 -> PolicyTermsConditionPolicyAndTermsRouteClosure1x4(uiState, onNavigateToPlaceOrder, viewModel)(slot1) }
            )
        }
    }
}

/**
 * Renders the agreement page from one uiState snapshot. It shows a spinner while isLoading is
 * true; otherwise it shows a scrolling column whose sections appear only when their label in
 * agreementScreenAemContent is non-null. onEIPDocumentModelLoad and onEIPAgreementClick run only
 * from a plan link tagged NATIVE. The viewModel is called directly for the consent PDF and to
 * build each plan's link text.
 */
@Composable
fun PolicyAndTermsScreen(
    uiState: PolicyTermsConditionUiState,
    onNavigateToPlaceOrder: () -> Unit,
    onEIPDocumentModelLoad: () -> Unit,
    onEIPAgreementClick: (String, Boolean) -> Unit,
    viewModel: PolicyTermsConditionViewModel,
    modifier: Modifier = Modifier
) {
    // Captured here because getConsentPdf needs a Context and the click lambda below runs outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // The spinner branch holds no remembered checkbox state. Switching to loading and back
    // therefore drops the consent and plan checks, and they start unchecked again.
    if (uiState.isLoading) {
        // clearAndSetSemantics replaces the spinner's own accessibility tree with whatever
        // PolicyTermsConditionPolicyAndTermsScreenClosure2 sets.
        LoadingSpinner(
            modifier = Modifier
                .testTag("loadingSpinner")
                .clearAndSetSemantics(
                    PolicyTermsConditionPolicyAndTermsScreenClosure2
                )
        )
    } else {
        // The white background and vertical scroll wrap the whole page, including the agree
        // button, so the button scrolls with the content instead of staying pinned.
        Column(
            modifier
                .fillMaxSize()
                .background(Color.White)
                .verticalScroll(rememberScrollState())
        ) {
            // Consent starts unchecked each time the loaded branch enters composition.
            val isConsentChecked = remember { mutableStateOf(false) }
            // Filled once, on first composition, with one false per plan in planUiState. Because
            // remember has no key, the list keeps that length, and the planIndex lookups below
            // rely on it matching the plan count.
            val planCheckBoxStates = remember { mutableStateListOf<Boolean>().apply { uiState.planUiState.forEach { _ -> add(false) } } }
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = TMO_SCREEN_PADDING, vertical = TMOTheme.spacing.size8),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Column(Modifier.fillMaxSize()) {

                    uiState.agreementScreenAemContent?.disclosureLabel?.let { label ->
                        Text(
                            text = label,
                            style = TMOTheme.types.bodySmStrong,
                            textAlign = TextAlign.Start,
                            fontWeight = FontWeight.W500,
                            modifier = Modifier
                                .padding(top = TMOTheme.spacing.size20)
                                .align(Alignment.Start)
                                .semantics {contentDescription = label}
                        )
                    }

                    // The whole row is the toggle target, so tapping the label flips consent just
                    // as tapping the box does. The state description comes from the CheckedState
                    // value that matches the current check.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .semantics {
                                stateDescription = (if (isConsentChecked.value) CheckedState.CHECKED else CheckedState.UNCHECKED).value
                                contentDescription = ""
                            }
                            .toggleable(
                                value = isConsentChecked.value,
                                role = Role.Checkbox,
                                onValueChange = {isConsentChecked.value = it}
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // onCheckedChange is null, so the checkbox only draws the state and takes
                        // no clicks of its own, leaving the row's toggleable as the single
                        // handler. A weight of 0.1 against the label's 2 gives the box about
                        // 0.1/2.1, roughly a twenty-first of the row; without a consentTitleLabel
                        // the box is the only weighted child and takes the row's full width.
                        Checkbox(
                            modifier = Modifier
                                .weight(0.1f),
                            checked = isConsentChecked.value,
                            onCheckedChange = null,
                            colors = CheckboxDefaults.colors(
                                checkedColor = TMOTheme.colors.brand.primary400,
                                uncheckedColor = Color.Black,
                                checkmarkColor = Color.White
                            )
                        )

                        uiState.agreementScreenAemContent?.consentTitleLabel?.let { label ->
                            Text(
                                modifier = Modifier
                                    .padding(vertical = TMOTheme.spacing.size24)
                                    .padding(start = TMOTheme.spacing.size8)
                                    .weight(2f)
                                    .semantics {contentDescription = label},
                                text = label,
                                style = TMOTheme.types.bodySmStrong,
                                fontWeight = FontWeight.W600

                            )
                        }
                    }

                    Box(modifier = Modifier.padding(top = TMOTheme.spacing.size8)) {
                        Row(modifier = Modifier.fillMaxWidth()) {
                            // Rendered only when electronicConsentDetailsLabel exists. Links
                            // inside it are reported by tag, and only the NATIVE tag acts, asking
                            // the view model for the consent PDF with the captured context; other
                            // tags are ignored.
                            uiState.agreementScreenAemContent?.electronicConsentDetailsLabel?.let {
                                MarkdownTextMultipleClickable(
                                    modifier = Modifier
                                        .semantics {
                                            role = Role.Button
                                            // The spoken description is the string form of what
                                            // getMarkdownFromString returns for this label.
                                            contentDescription = getMarkdownFromString(it).toString()
                                        },
                                    text = it,
                                    style = TMOTheme.types.bodyXsStrong,
                                    color = TMOTheme.colors.text_primary,
                                    linkColor = TMOTheme.colors.brand.primary400,
                                    onLinkClicked = { tagValue ->
                                        if (tagValue == "NATIVE") {
                                            viewModel.getConsentPdf(context)
                                        }
                                    },
                                )
                            }
                        }
                    }

                    uiState.agreementScreenAemContent?.applicableTermsLabel?.let { label ->
                        Text(
                            text = label,
                            style = TMOTheme.types.bodySmStrong,
                            textAlign = TextAlign.Start,
                            fontWeight = FontWeight.W600,
                            modifier = Modifier
                                .padding(vertical = TMOTheme.spacing.size16)
                                .align(Alignment.Start)
                                .semantics {
                                    // Marked as a heading so screen-reader users can jump to the
                                    // applicable terms section.
                                    contentDescription = label
                                    heading()
                                }
                        )
                    }
                    uiState.agreementScreenAemContent?.applicableTermsLabelDescription?.let { label ->
                        Text(
                            text = label,
                            color = TMOTheme.colors.text_primary,
                            style = TMOTheme.types.bodyXsNormal,
                            textAlign = TextAlign.Start,
                            modifier = Modifier
                                .padding(vertical = TMOTheme.spacing.size12)
                                .align(Alignment.Start)
                                .semantics { contentDescription = label }
                        )
                    }
                    // These three values are shared between the plan link handlers below and
                    // AgreementBottomSheet. Writing them in a link click recomposes the sheet with
                    // the tapped plan's id, description and open flag.
                    var installmentId by remember { mutableStateOf("") }
                    var fileNameDesc by remember { mutableStateOf("") }
                    var isAgreementWebViewOpen by remember { mutableStateOf(false) }
                    // Composed before the plan loop with the current values. Its last argument
                    // closes it by setting the open flag back to false.
                    AgreementBottomSheet(
                        fileNameDesc,
                        installmentId,
                        PolicyTermsConditionPolicyAndTermsScreenClosure1x1x2x8,
                        uiState,
                        isAgreementWebViewOpen,
                        Modifier,
                        { isAgreementWebViewOpen = false }
                    )

                    // One consent row and agreement link per installment plan
                    uiState.planUiState.forEachIndexed { planIndex, plan ->
                        val firstAgreement = plan.items.firstOrNull()
                        // For example, three items whose first is described as Phone give
                        // Phone...(+2 more), one item gives just Phone, and a plan with no items
                        // gives an empty string.
                        val itemDescription = firstAgreement?.let {
                            if (plan.items.size > 1) "${firstAgreement.description}...(+${plan.items.size - 1} more)"
                            else firstAgreement.description
                        } ?: ""

                        // Falls back to an empty string when the suffix label is absent, so
                        // planLabel is never null where it is used as a content description.
                        val planLabel = uiState.agreementScreenAemContent?.installmentPlanSuffixLabel ?: ""
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            verticalAlignment = Alignment.CenterVertically,
                        ){
                            // Only the checkbox, spacer and agreement label form this plan's
                            // toggle target. Toggling writes back into planCheckBoxStates at the
                            // same index, which recomposes the agree button's enabled check.
                            Row(
                                modifier = Modifier
                                    .semantics {
                                        stateDescription = (if (planCheckBoxStates[planIndex]) CheckedState.CHECKED else CheckedState.UNCHECKED).value
                                        contentDescription = planLabel
                                    }
                                    .toggleable(
                                        value = planCheckBoxStates[planIndex],
                                        role = Role.Checkbox,
                                        onValueChange = { planCheckBoxStates[planIndex] = it }
                                    )
                            ) {
                                // Visual only, like the consent box; the enclosing toggleable row
                                // handles taps.
                                Checkbox(
                                    modifier = Modifier.wrapContentSize(),
                                    checked = planCheckBoxStates[planIndex],
                                    onCheckedChange = null,
                                    colors = CheckboxDefaults.colors(
                                        checkedColor = TMOTheme.colors.brand.primary400,
                                        uncheckedColor = Color.Black,
                                        checkmarkColor = Color.White
                                    ),
                                )
                                Spacer(modifier.semantics {
                                    contentDescription = planLabel
                                })

                                uiState.agreementScreenAemContent?.installmentPlanAgreementLabel?.let { label ->
                                    Text(
                                        text = label,
                                        style = TMOTheme.types.bodySmStrong,
                                        color = TMOTheme.colors.text_primary,
                                        textAlign = TextAlign.Start,
                                        fontWeight = FontWeight.W600,
                                        modifier = Modifier
                                            .padding(start = TMOTheme.spacing.size8, bottom = TMOTheme.spacing.size4)
                                            .semantics{ contentDescription = label}
                                    )
                                }
                            }
                        }

                        // When the suffix label is missing, no link is shown for the plan, but its
                        // checkbox still is, so the plan can still be checked.
                        uiState.agreementScreenAemContent?.installmentPlanSuffixLabel?.let { suffix ->
                            val planAgreementAndReminderLink = viewModel.replaceDisplayName(suffix, itemDescription)

                            MarkdownText(
                                text = planAgreementAndReminderLink,
                                style = TMOTheme.types.bodyMdStrong,
                                color = TMOTheme.colors.text_primary,
                                linkColor = TMOTheme.colors.brand.primary400,
                                modifier = Modifier
                                    .padding(start = TMOTheme.spacing.size28, top = TMOTheme.spacing.size8)
                                    .clearAndSetSemantics {
                                        // clearAndSetSemantics drops the child text semantics, so
                                        // the whole built string is announced once as a button.
                                        role = Role.Button
                                        contentDescription = planAgreementAndReminderLink
                                    },
                                onLinkClicked = { tagValue ->
                                    fileNameDesc = itemDescription
                                    if (tagValue == "NATIVE") {
                                        // fileNameDesc is set for any tag, but the document load,
                                        // sheet toggle, installment id and agreement callbacks run
                                        // only for NATIVE. The open flag is inverted rather than
                                        // set, so a NATIVE tap while it is true passes false to
                                        // the sheet.
                                        onEIPDocumentModelLoad()
                                        isAgreementWebViewOpen = !isAgreementWebViewOpen
                                        installmentId = plan.installmentPlanId
                                        // The plan id is reported twice in a fixed order, first
                                        // with true and then with false.
                                        onEIPAgreementClick(plan.installmentPlanId, true)
                                        onEIPAgreementClick(plan.installmentPlanId, false)
                                    }
                                },
                                tag = "NATIVE"
                            )
                        }

                    }

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Weight 1.5 is the row's only weighted child, so this box takes all of
                        // the row's remaining width.
                        Box(
                            modifier = Modifier
                                .weight(1.5f)
                                .padding(top = TMOTheme.spacing.size16)
                        ) {
                            // Tagged URL, with the link taken from getMarkdownTaggedUrl on the
                            // same label. No click handler is passed, so what a tap does is left
                            // to MarkdownText.
                            uiState.agreementScreenAemContent?.financialPrivacyPolicyDetailsLabel?.let {
                                MarkdownText(
                                    modifier = Modifier
                                        .semantics {
                                            role = Role.Button
                                            contentDescription = getMarkdownFromString(it).toString()
                                        },
                                    text = it,
                                    linkColor = TMOTheme.colors.brand.primary400,
                                    color = TMOTheme.colors.text_primary,
                                    style = TMOTheme.types.bodyXsNormal,
                                    tag = "URL",
                                    tagUrl = getMarkdownTaggedUrl(it)
                                )
                            }
                        }
                    }

                    Row(modifier = Modifier.fillMaxWidth()) {
                        Box(modifier = Modifier.padding(top = TMOTheme.spacing.size16)) {
                            // Follows the same pattern as the privacy label: it is shown only when
                            // reminderLabel exists, tagged URL, and its spoken text comes from
                            // getMarkdownFromString.
                            uiState.agreementScreenAemContent?.reminderLabel?.let {
                                MarkdownText(
                                    modifier = Modifier
                                        .semantics {
                                            role = Role.Button
                                            contentDescription = getMarkdownFromString(it).toString()
                                        },
                                    text = it,
                                    linkColor = TMOTheme.colors.brand.primary400,
                                    color = TMOTheme.colors.text_primary,
                                    style = TMOTheme.types.bodyXsNormal,
                                    tag = "URL",
                                    tagUrl = getMarkdownTaggedUrl(it)
                                )
                            }
                        }
                    }
                }
            }

            // Without the button label no button is drawn, and nothing else on this screen calls
            // onNavigateToPlaceOrder.
            uiState.agreementScreenAemContent?.agreeAndContinueButtonLabel?.let { agreeButtonLabel ->

                // Enabled only once the consent and every plan agreement are checked
                val isAllPlanChecked = planCheckBoxStates.all { it }
                // With consent checked and plans [true, false], the button stays disabled. With no
                // plans, all returns true on the empty list, so consent alone enables it.
                TMOPrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(TMO_SCREEN_PADDING)
                        .align(Alignment.CenterHorizontally),
                    onClick = { onNavigateToPlaceOrder() },
                    text = agreeButtonLabel,
                    enabled = isConsentChecked.value && isAllPlanChecked,
                )
            }
        }
    }
}

@Composable
@Preview
fun PolicyAndTermsScreenPreview() {
    // The preview renders only an empty CommerceSurface, with no screen content inside it.
    CommerceSurface {

    }
}

@Composable
fun ProgressIndicator() {
    // Because remember has no key, the fraction is computed once from currentPageNumber when this
    // composable first enters composition. Later changes to the top-level var do not move the bar
    // until it leaves and re-enters composition.
    val zeroTo1Progress by remember { mutableStateOf(currentPageNumber / totalPageNumber) }
    Column {
        // progress expects a value from 0 to 1. A currentPageNumber between 0 and totalPageNumber
        // keeps it in that range.
        LinearProgressIndicator(
            progress = zeroTo1Progress,
            modifier = Modifier
                .fillMaxWidth()
                .padding(TMOTheme.spacing.size8),
            color = TMOTheme.colors.brand.primary400,
            trackColor = Color.Gray
        )
    }
}
