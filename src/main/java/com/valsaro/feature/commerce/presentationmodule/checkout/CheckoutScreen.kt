/*
 * Builds the checkout screen, where the user must tick a list of consents before paying.
 * CheckoutRoute reads the consent states and error flag from the view model, and hands them to the
 * stateless CheckoutScreen along with callbacks built around the view model. CheckoutScreen lays
 * out the app bar, the consent rows, an optional error message and the pay button. Each ConsentRow
 * reports its list index and new checked value through onCheckChanged, so the boxes change only
 * when the state passed back down changes. Tapping a consent's text opens any link at the tapped
 * character.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.common.extension.followLinkAtOffset
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.feature.commerce.datamodule.repositoryimpl.mock.ConsentRepositoryStub
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAppBarNavIcon
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.CommerceTopAppBar
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import org.koin.androidx.compose.koinViewModel

@Composable
fun CheckoutRoute(
    onPurchaseButtonClicked: () -> Unit,
    navigateUp: () -> Unit,
    canNavigateUp: Boolean,
    modifier: Modifier = Modifier,
    viewModel: CheckoutViewModel = koinViewModel()
) {
    // Read once and kept across recompositions, so a later reassignment of the view model's
    // property is not picked up here.
    val consentUiStates: List<ConsentUiState> = remember { viewModel.consentUiStates }
    // Collection pauses while the lifecycle is below STARTED; each new value recomposes the screen
    // and shows or hides the error text.
    val displayError by viewModel.displayError.collectAsStateWithLifecycle()

    CommerceSurface {
        CheckoutScreen(
            onBackArrowPressed = navigateUp,
            canNavigateUp = canNavigateUp,
            consentUiStates = consentUiStates.toImmutableList(),
            displayError = displayError,
            onCheckChanged = CheckoutScreenCheckoutRouteClosure1x1(viewModel),
            onSubmit = remember(onPurchaseButtonClicked) {
                // Keyed on onPurchaseButtonClicked: the same callback object is reused until the
                // caller passes a different lambda.
                CheckoutScreenCheckoutRouteClosure1x2x1(viewModel, onPurchaseButtonClicked)
            },
            modifier = modifier
        )
    }
}

@Composable
fun CheckoutScreen(
    onBackArrowPressed: () -> Unit,
    canNavigateUp: Boolean,
    consentUiStates: ImmutableList<ConsentUiState>,
    displayError: Boolean,
    onCheckChanged: (Int, Boolean) -> Unit,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The outer Column holds both the scrolling content and the pay button. The button is declared
    // after the content, so it is laid out below it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CommerceTopAppBar(
                title = "Place your order",
                navigationIcon = if (canNavigateUp) CommerceAppBarNavIcon.BACK else CommerceAppBarNavIcon.NONE,
                onNavigationIconPressed = onBackArrowPressed,
            )

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(8.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Consents(
                    uiState = consentUiStates,
                    onCheckChanged = onCheckChanged
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // When displayError is false the Row stays in the layout but has no content.
                    if (displayError) {
                        Text(
                            text = "You must agree to all of the above to complete purchase.",
                            modifier = Modifier.padding(top = 8.dp),
                            color = TMOTheme.colors.brand.statusCaution200
                        )
                    }
                }
            }
        }

        // Placed in the outer Column, so it follows the consents and the error message in the
        // layout flow.
        TMOPrimaryButton(
            text = "Pay with \ud83c\udf4c Pay",
            onClick = onSubmit,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
        )
    }
}

@Composable
fun ConsentRow(consentUiState: ConsentUiState,
               consentIndex: Int,
               onCheckChanged: (Int, Boolean) -> Unit,
               modifier: Modifier = Modifier) {

    val uriHandler = LocalUriHandler.current

    Row(
        modifier = modifier.padding(top = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The checkbox does not keep its own state: a tap only reports the new value with this
            // row's index, and the tick appears once updated state flows back down.
            Checkbox(
                checked = consentUiState.acknowledged,
                onCheckedChange = { onCheckChanged(consentIndex, it) }
            )
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The same AnnotatedString is drawn and searched on click, so the tapped offset lines
            // up with the annotations being checked.
            val annotatedString = consentUiState.annotatedText.toAnnotatedString()
            ClickableText(
                text = annotatedString,
                onClick = { offset ->
                    annotatedString.followLinkAtOffset(offset, CheckoutScreenConsentRowClosure1x2x1x1(uriHandler))
                },
            )
        }
    }
}

@Composable
fun Consents(uiState: ImmutableList<ConsentUiState>,
             onCheckChanged: (Int, Boolean) -> Unit,
             modifier: Modifier = Modifier) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The index passed on is the item's position in uiState, so callers must keep the same
        // ordering when applying changes. An empty list renders no rows.
        uiState.forEachIndexed { index, consentUiState ->
            ConsentRow(
                consentUiState = consentUiState,
                consentIndex = index,
                onCheckChanged = onCheckChanged
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun CheckoutPreview() {
    val fakeConsents = ConsentRepositoryStub.createFakeConsents()
    // Every fake consent starts unacknowledged, which matches the error state shown below.
    val consentUiStates = fakeConsents.map { ConsentUiState(it, false) }.toImmutableList()
    // displayError is true here so the preview also shows the caution message under the consents.
    CheckoutScreen(
        onBackArrowPressed = CheckoutScreenCheckoutPreviewClosure,
        canNavigateUp = true,
        consentUiStates = consentUiStates,
        displayError = true,
        onCheckChanged = CheckoutScreenCheckoutPreviewClosure3,
        onSubmit = CheckoutScreenCheckoutPreviewClosure4,
    )
}
