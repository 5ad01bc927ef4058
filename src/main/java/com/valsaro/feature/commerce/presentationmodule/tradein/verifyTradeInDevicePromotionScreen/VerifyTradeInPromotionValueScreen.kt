/*
 * Renders the trade-in promotion confirmation screen: a header with the promotion amounts, rows
 * for trade-in value, recurring promotion and total savings, then the accept and skip actions. The
 * route collects the view model's uiState and passes it down to VerifyTradeInPromotionValueScreen,
 * which draws the content and, when the state asks for it, a skip dialog. Text comes from
 * tradeInFullPromotionValues and amounts from promotionValues, and each element is drawn only when
 * its fields are non-null. Taps go to the view model with navigateUp handed along. The previews
 * pass a null view model, so their buttons do nothing.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.verifyTradeInDevicePromotionScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.dialog.TMODialog
import com.valsaro.core.designsystem.view.dialog.TMODialogAction
import com.valsaro.core.ui.MarkdownText
import com.valsaro.core.ui.TMOLinkButton
import com.valsaro.feature.commerce.extensions.dollarConvert
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAppBarNavIcon
import com.valsaro.feature.commerce.presentationmodule.components.CommerceDivider
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.CommerceTopAppBar
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING
import org.koin.androidx.compose.koinViewModel

@Composable
fun VerifyTradeInPromotionValueRoute(modifier: Modifier = Modifier, navigateUp: (Boolean) -> Unit, viewModel: VerifyTradeInPromotionViewModel = koinViewModel()) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new state recomposes the screen.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The view model is passed on as well as its state, so that the buttons and dialog below can
    // report taps to it.
    VerifyTradeInPromotionValueScreen(modifier,uiState, navigateUp, viewModel)
}


@Preview(showBackground = true)
@Composable
fun PreviewTradeInFMVPromotionValueScreen() {
    // The header and action text is filled in here, but no promotionValues are passed, so the
    // amount lines depend on that field's default.
    VerifyTradeInPromotionValueScreen(
        modifier = Modifier,
        uiState = VerifyTradeInUIState(
            TradeInPromotionViewContent(
                "Updated trade-in value",
                "Your trade-in device is not eligible for the selected promotion.",
                "Your pricing has been updated due to the condition of your trade-in device. [View full terms](https://www.carrier.example/)",
                "%@",
                "Estimate trade-in value",
                "Trade-in value will be applied as a one time credit on your bill within 2 billing cycles. Actual value is determined when your device is received.",
                tradeInQuestions = "[Have trade-in questions?](https://www.carrier.example/)",
                tradeInAgreementAndTerms = "By tapping \u201cAccept & continue\u201d you agree to the [Trade-In Agreement](https://www.carrier.example/) and [Trade-in Terms and Conditions](https://www.carrier.example/)",
                acceptPrimaryButtonLabel = "Accept & continue",
                skipTradeInButtonLabel = "Skip trade in"
            )
        ),
        navigateUp = VerifyTradeInPromotionValueScreenPreviewTradeInFMVPromotionValueScreenClosure,
        viewModel = null
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewTradeInFullPromotionValueScreen() {
    // Every text field is passed by position, so the order of these strings must match the
    // TradeInPromotionViewContent constructor.
    VerifyTradeInPromotionValueScreen(
        modifier = Modifier,
        uiState = VerifyTradeInUIState(
            TradeInPromotionViewContent(
                "Promotional value",
                "Awesome, you\u2019re getting the full promotional value!",
                null,
                "%@*",
                "Estimated total promotional savings with trade-in",
                "Trade-in value without promotion is %@",
                "*Device in good condition with new line and Go5G Next plan when paying monthly. Actual value is determined when your device is received.",
                "Trade-in value",
                "One-time bill credit once device is received by Acme Wireless",
                "Recurring promotional value",
                "Credit paid out over %@ months",
                "Total savings",
                "%@",
                "%@",
                "%@",
                "Have trade-in questions?",
                "By tapping \u201cAccept & continue\u201d you agree to the [Trade-In Agreement](https://www.carrier.example/) and [Trade-in Terms and Conditions](https://www.carrier.example/)",
                "Accept & continue",
                "Skip trade in"
            )
        ),
        navigateUp = VerifyTradeInPromotionValueScreenPreviewTradeInFullPromotionValueScreenClosure,
        viewModel = null
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewTradeInNOPromotionValueScreen() {
    // Only the title, the two descriptions and the accept label are set; every other field keeps
    // its constructor default, so elements gated on those fields are absent.
    VerifyTradeInPromotionValueScreen(
        modifier = Modifier,
        uiState = VerifyTradeInUIState(
            TradeInPromotionViewContent(
                "Updated trade-in value",
                "Due to the condition of your device, it is ineligible for the promotion.",
                "You can still continue upgrading without your trade-in device. The promotion will be removed but you\u2019ll still have payment plan options.",
                acceptPrimaryButtonLabel = "Continue without trade-in"
            )
        ),
        navigateUp = VerifyTradeInPromotionValueScreenPreviewTradeInNOPromotionValueScreenClosure,
        viewModel = null
    )
}

@Composable
fun VerifyTradeInPromotionValueScreen(
    modifier: Modifier = Modifier,
    uiState: VerifyTradeInUIState,
    navigateUp: (Boolean) -> Unit,
    viewModel: VerifyTradeInPromotionViewModel?
) {
    // The confirmation content is drawn on every recomposition. The dialog is added on top only
    // while the flag is set.
    CommerceSurface(modifier) {
            // The flag lives in uiState, so the dialog closes only once the view model emits a
            // state with showSkipTradeDialog false.
            if (uiState.showSkipTradeDialog) {
                showSkipTradeInAlertDialog(viewModel, navigateUp)
            }
                showConfirmationTradeInView(uiState, viewModel, navigateUp)
    }
}



@Composable
fun TradeInActionView(verifyTradeInUIState: VerifyTradeInUIState, viewModel: VerifyTradeInPromotionViewModel?, navigateUp: (Boolean) -> Unit){
    // The content may be null, and every element below is then skipped through its own let,
    // leaving only the spacers.
    val data = verifyTradeInUIState.tradeInFullPromotionValues
    Column(
        modifier = Modifier
            .padding(TMO_SCREEN_PADDING)
            .fillMaxWidth()
    ) {
         // The questions text is treated as markdown, so links written in it can be tapped.
         data?.tradeInQuestions?.let {
            MarkdownText(
                markdownText = it,
                fontSize = 14.sp,
                color = TMOTheme.colors.brand.primary400
            )
        }
        // This spacer and the Box's top padding together put two size8 gaps before the terms text.
        Spacer(Modifier.height(TMOTheme.spacing.size8))
        Box(modifier = Modifier.padding(top = TMOTheme.spacing.size8)){
            data?.tradeInAgreementAndTerms?.let {
                MarkdownText(
                    markdownText = it,
                    fontSize = 11.sp,
                    color = TMOTheme.colors.brand.primary400
                )
            }
        }
    }
    // The button and the link sit outside the Column above, so they are laid out directly in the
    // caller's column, below the padded text block.
    data?.acceptPrimaryButtonLabel?.let{
        Spacer(Modifier.height(TMOTheme.spacing.size8))
        TMOPrimaryButton(
            text = it,
            onClick = {
                 viewModel?.tradeInAccepted(navigateUp)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = TMO_SCREEN_PADDING, end = TMO_SCREEN_PADDING)
        )
    }

    // The skip link is wrapped in a full-width Column only to center it horizontally.
    data?.skipTradeInButtonLabel?.let{
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            TMOLinkButton(
                text = it,
                onClick = {
                    viewModel?.showSkipAlertDialog()
                },
                modifier = Modifier.padding(
                    start = TMO_SCREEN_PADDING,
                    top = TMOTheme.spacing.size8,
                    end = TMO_SCREEN_PADDING
                )
            )
        }
    }
}

@Composable
fun appBar(title: String?, navigateUp: (Boolean) -> Unit) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        if (title != null) {
            CommerceTopAppBar(
                title = title,
                navigationIcon = CommerceAppBarNavIcon.BACK,
                onNavigationIconPressed = { navigateUp(false) },
            )
        }
    }
}

@Composable
fun showRowViewWith(title : String?, description: String?,value : String?){
    if (title != null && value != null) {
        CommerceDivider()
        Column {
            // mergeDescendants makes accessibility services read the title, description and value
            // as one node.
            Row(
                modifier = Modifier
                    .padding(
                        start = TMOTheme.spacing.size20,
                        top = TMOTheme.spacing.size12,
                        end = TMOTheme.spacing.size20,
                        bottom = TMOTheme.spacing.size12
                    )
                    .semantics(mergeDescendants = true, properties = VerifyTradeInPromotionValueScreenShowRowViewWithClosure1x1x1x1),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Weights of 2 and 1 give the text column two thirds of the row width and the
                // amount one third, aligned to the end.
                Column(modifier = Modifier.weight(2f)) {
                    Text(
                        text = title,
                        color = TMOTheme.colors.brand.grayscale900,
                        style = TMOTheme.types.bodySmNormal.copy(fontSize = 12.sp),
                    )

                    if (description != null) {
                        Text(
                            text = description,
                            color = TMOTheme.colors.brand.grayscale700,
                            style = TMOTheme.types.bodySmNormal.copy(fontSize = 11.sp),
                        )
                    }
                }

                Text(
                    text = value,
                    modifier = Modifier
                        .size(TMOTheme.spacing.size24)
                        .weight(1f),
                    color = TMOTheme.colors.brand.grayscale900,
                    textAlign = TextAlign.End,
                    style = TMOTheme.types.bodySmStrong.copy(fontSize = 12.sp),
                )

            }
        }
    }
}

@Composable
fun showTotalView(title : String?,value : String?){
    if (title != null && value != null) {
        CommerceDivider(color = Color.Black)
        Column {
            Row(
                modifier = Modifier
                    .padding(
                        start = TMOTheme.spacing.size20,
                        top = TMOTheme.spacing.size12,
                        end = TMOTheme.spacing.size20,
                        bottom = TMOTheme.spacing.size12
                    )
                    .semantics(mergeDescendants = true, properties = VerifyTradeInPromotionValueScreenShowTotalViewClosure1x1x1x1),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(modifier = Modifier.weight(2f)) {
                    Text(
                        text = title,
                        color = TMOTheme.colors.brand.grayscale900,
                        style = TMOTheme.types.bodySmNormal.copy(fontSize = 12.sp),
                    )
                }

                Text(
                    text = value,
                    modifier = Modifier
                        .size(TMOTheme.spacing.size24)
                        .weight(1f),
                    color = TMOTheme.colors.brand.grayscale900,
                    textAlign = TextAlign.End,
                    style = TMOTheme.types.bodySmStrong.copy(fontSize = 12.sp),
                )

            }

        }
        CommerceDivider()
    }
}
@Composable
fun promotionHeader(tradeInPromotionValues: VerifyTradeInUIState?, modifier: Modifier = Modifier){
    Surface(modifier = modifier.fillMaxWidth()) {
        val data = tradeInPromotionValues?.tradeInFullPromotionValues
        Column(
            modifier = Modifier.padding(
                horizontal = TMOTheme.spacing.size24,
                vertical = TMOTheme.spacing.size28
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            data?.pageTitle?.let {
                Text(
                    text = it,
                    color = TMOTheme.colors.text_primary,
                    textAlign = TextAlign.Center,
                    style = TMOTheme.types.headlineSmStrong
                )
            }

            data?.pageDescription?.let {
                Spacer(Modifier.height(TMOTheme.spacing.size8))
                MarkdownText(
                    markdownText = it,
                    fontSize = 11.sp,
                    color = TMOTheme.colors.brand.primary400
                )
            }

            // The amount line is shown only when fullPromotionValue is above zero. If it is null,
            // it counts as 0.0 and the line and its spacer are skipped.
            data?.promotionValue?.let {
                // "%@*"
                if ((tradeInPromotionValues?.promotionValues?.fullPromotionValue ?: 0.0) > 0.0) {
                    Spacer(Modifier.height(TMOTheme.spacing.size24))
                    // Each "%@" (case ignored) is replaced with the dollarConvert text of the
                    // value. For example, template "%@*" with 800.0 gives that formatted amount
                    // followed by "*".
                    Text(
                        text = it.replace("%@", "${(tradeInPromotionValues?.promotionValues?.fullPromotionValue ?: 0.0).dollarConvert()}", true),
                        color = TMOTheme.colors.text_primary,
                        textAlign = TextAlign.Center,
                        style = TMOTheme.types.headlineXlExtraStrong
                    )
                }
            }
            data?.promotionValueTitle?.let {
                Spacer(Modifier.height(TMOTheme.spacing.size8))
                Text(
                    text = it,
                    color = TMOTheme.colors.text_primary,
                    textAlign = TextAlign.Center,
                    style = TMOTheme.types.bodyMdStrong
                )
            }
            // This has the same zero-or-null gate as the promotion amount, but is keyed on
            // tradeInWithOutPromotionValue.
            data?.promotionValueDescription?.let {
                // "Trade-in value without promotion is %@"
                if ((tradeInPromotionValues?.promotionValues?.tradeInWithOutPromotionValue ?: 0.0) > 0.0) {
                    Spacer(Modifier.height(TMOTheme.spacing.size8))
                    Text(
                        text = it.replace("%@", "${(tradeInPromotionValues?.promotionValues?.tradeInWithOutPromotionValue ?: 0.0).dollarConvert()}", true),
                        color = TMOTheme.colors.text_primary,
                        textAlign = TextAlign.Center,
                        style = TMOTheme.types.bodyXsNormal
                    )
                }
            }
            // This spacer is added even when there is no note, so the header always ends with a
            // size12 gap.
            Spacer(Modifier.height(TMOTheme.spacing.size12))
            data?.promotionValueNote?.let {
                Text(
                    text = it,
                    color = TMOTheme.colors.text_primary,
                    textAlign = TextAlign.Center,
                    style = TMOTheme.types.bodyXsNormal
                )
            }
        }
    }
}

@Composable
fun showConfirmationTradeInView(tradeInPromotionValues: VerifyTradeInUIState?, viewModel: VerifyTradeInPromotionViewModel?, navigateUp: (Boolean) -> Unit){
    if(tradeInPromotionValues != null) {
        val data = tradeInPromotionValues.tradeInFullPromotionValues
        Column(
            modifier = Modifier
                .fillMaxSize()

        ) {
            appBar(data?.appBarTitle, navigateUp)
            // Only the header is placed inside this vertically scrollable column. The rows and
            // actions below are children of the outer column.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

            promotionHeader(tradeInPromotionValues)
            }

            // When getNullableDollarConvertValue returns null, the row is skipped, because
            // showRowViewWith requires a value.
            showRowViewWith(data?.tradeInTitle, data?.tradeInDescription, tradeInPromotionValues.promotionValues?.tradeInValue.getNullableDollarConvertValue())
            // The description passed here is built by getRecurringPromoDescription from the payout
            // month count and the description template, not taken straight from the content.
            showRowViewWith(data?.recurringPromotionTitle, getRecurringPromoDescription(tradeInPromotionValues.promotionValues?.recurringPayoutMonth, data?.recurringPromotionDescription), tradeInPromotionValues.promotionValues?.recurringPromotionValue.getNullableDollarConvertValue())
            // The total row follows the same rule and is skipped when the converted totalSavings
            // is null.
            showTotalView(data?.totalSaving, tradeInPromotionValues.promotionValues?.totalSavings.getNullableDollarConvertValue())
            // The actions come last, so they appear under the total row.
            TradeInActionView(tradeInPromotionValues, viewModel, navigateUp)
        }
    }
}

@Composable
fun showSkipTradeInAlertDialog(viewModel: VerifyTradeInPromotionViewModel?, navigateUp: (Boolean) -> Unit){
    TMODialog(
        text = "No promotion will be applied to your upgrade if you remove your trade-in device." ,
        primaryAction = TMODialogAction(
            label = "Continue",
            onClick = {
                viewModel?.dismissSkipAlertDialog()
                viewModel?.tradeInSkipped(navigateUp)
            }
        ),
        onDismissRequest = {
            viewModel?.dismissSkipAlertDialog()
        },
        title = "Skip Trade in",
        secondaryAction = TMODialogAction(
            label = "Cancel",
            onClick = {
                viewModel?.dismissSkipAlertDialog()
            }
        )
    )
}
