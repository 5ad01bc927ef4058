package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
internal fun ServiceAndAddonTotalSection(
    psUiState: PurchaseSummaryUiState,
    uiState: CartUiState,
    navigateToDDC: () -> Unit,
    onPurChaseSummaryPageModalLoadEvent: (String) -> Unit
) {

    Column(
        Modifier
            .padding(
                horizontal = TMOTheme.spacing.size8,
                vertical = TMOTheme.spacing.size8
            ),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {

        // The device connection charge row is shown only when a sale amount exists
        uiState.dccCharges?.salePrice?.amount?.let {
            // The psUiState argument is passed by position, so it must stay the first parameter of
            // DeviceConnectionChargeView.
            DeviceConnectionChargeView(
                psUiState,
                uiState = uiState,
                navigateToDDC = navigateToDDC,
                onPurChaseSummaryPageModalLoadEvent = onPurChaseSummaryPageModalLoadEvent
            )
        }

        // The protection plan row appears only when a service exists; it takes its family name and
        // price summary from that service.
        uiState.service?.let { service ->
            ProtectionPlanDetailsView(
                psUiState,
                familyName = service.familyName,
                summary = service.price.priceSummary
            )
        }
    }
}

@Preview(device = Devices.PIXEL_3)
@Composable
fun PurchaseSummaryScreenPreview() {

    TMOTheme {
        // The preview uses an empty CartUiState, so every optional row is hidden and only the base
        // layout renders.
        PurchaseSummaryScreen(
            paddingValues = PaddingValues(),
            isBifurcationFlow = false,
            uiState = CartUiState(),
            setShowHideLoader = { },
            onEvent = { },
            onShowError = {},
            showBannerWidget = {},
            purchaseSummaryUIResponse = WidgetDataWithArgument(boolean = true, string = ""),
            deepLinkHandler = remember { DeepLinkHandlerImpl() }
        )
    }
}

@Composable
fun PurchaseSummaryItemIntroText(modifier: Modifier, text: String) {
    TextView(
        modifier = modifier,
        text = text,
        style = TMOTheme.typography.labelMediumNormal,
        color = TMOTheme.colors.gray7
    )
}

@Composable
fun GetOneFootNoteLabel(isBifurcationFlow: Boolean) {
    // The bifurcation flow shows a three-part sentence with only the middle label in bold; other
    // flows show the asterisk-prefixed plain footnote. Both branches share one test tag, so tests
    // find the footnote whichever flow is active.
    if (isBifurcationFlow) {
        TextView(
            modifier = Modifier.testTag(PURCHASE_SUMMARY_FOOTNOTE_TEXT_TEST_TAG),
            annotatedStringText = buildAnnotatedString {
                // The empty SpanStyle on the first and last parts leaves them in the default
                // bodySmallBold style, so only the middle part's explicit weight stands out.
                append(
                    AnnotatedString(
                        text = "A "
                        , spanStyle = SpanStyle(
                        )
                    )
                )
                append(
                    AnnotatedString(
                        text = StringConstants
                            .GEN_MONTHLY_GO_90_LABEL,
                        spanStyle = SpanStyle(
                            fontWeight = FontWeight.Bold,
                        )
                    )
                )

                append(
                    AnnotatedString(
                        text = " policy covers you up to 90 days for device issues and 1 year for coverage purposes. It bills you 90 days in advance."
                        , spanStyle = SpanStyle(
                        )
                    )
                )
            },
            style = TMOTheme.typography.bodySmallBold,
            color = TMOTheme.colors.primaryA11y
        )
    } else {
        TextView(
            modifier = Modifier.testTag(PURCHASE_SUMMARY_FOOTNOTE_TEXT_TEST_TAG),
            text = "${SymbolConstants.ASTERISK} " + StringConstants.PURCHASE_SUMMARY_FOOTNOTE_TEXT,
            style = TYPE_BODY_LATO_COMMON,
            color = TMOTheme.colors.primary,
            maxLines = 20
        )
    }
}

@Composable
fun GetAddOnFootNoteLabel(item: AddProductToCart) {
    // The add-on footnote is drawn only when the item's addOns list is non-null, and an empty list
    // still shows it; the double asterisk keeps it apart from the single-asterisk plan footnote.
    item.addOns?.let {
        TextView(
            text = if (StringConstants.IS_EMBRACE_ENABLED) "${SymbolConstants.DOUBLE_ASTERISK} ${StringConstants.PURCHASE_SUMMARY_EMBRACE_FOOTNOTE_TEXT}"
            else "${SymbolConstants.DOUBLE_ASTERISK} ${StringConstants.PURCHASE_SUMMARY_ADDON_FOOTNOTE_TEXT}",
            style = TYPE_BODY_LATO_COMMON,
            color = TMOTheme.colors.primary,
            maxLines = 20
        )
    }
}

@Composable
fun PurchaseSummaryStickyNoteView() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = TMOTheme.colors.baseBackground,
                shape = TMOTheme.shapes.small
            )
            .padding(TMOTheme.spacing.size8)
    ) {
        // The warning icon has no content description, so accessibility services skip it and only
        // the text beside it is read.
        Image(
            painter = painterResource(id = CoreAssets.LanguageIcon.warningIcon),
            contentDescription = null,
            modifier = Modifier
                .width(TMOTheme.spacing.size16)
                .height(TMOTheme.spacing.size16)
                .align(alignment = Alignment.CenterVertically)
        )

        // maxLines is 1, so a long note is cut to a single line beside the icon.
        TextView(
            text = PURCHASE_SUMMARY_COMPLETE_BEFORE_TAX_NOTE,
            style = TMOTheme.typography.labelSmallNormal,
            color = TMOTheme.colors.gray7,
            maxLines = 1,
            modifier = Modifier.padding(horizontal = TMOTheme.spacing.size8)
        )
    }
}

@Composable
fun PurchaseSummaryPerPlanText(isBifurcationFlow: Boolean, price: Amount) {
    // The bifurcation flow labels the price as a 90-day charge rather than a per-line monthly one,
    // which matches the advance billing described in its footnote.
    val perLineText = if (isBifurcationFlow) {
        StringConstants.PURCHASE_SUMMARY_PER_MONTH_90
    } else {
        StringConstants.PURCHASE_SUMMARY_PER_LINE
    }
    TextView(
        text = perLineText,
     color = if (price.value != null) {
            TMOTheme.colors.gray7
        } else {
            TMOTheme.colors.success
        },
        style = TMOTheme.typography.labelSmallNormal
    )
}

@Composable
fun ShowPurchaseSummaryDivider() {
    Divider(
        color = TMOTheme.colors.dark_gray_1,
        thickness = 1.dp,
        modifier = Modifier.padding(
            top = TMOTheme.spacing.size8,
            bottom = TMOTheme.spacing.size8,
            start = TMOTheme.spacing.size8,
            end = TMOTheme.spacing.size8
        )
    )
}

@Composable
fun ShowGapDivider() {
    // This gap is a filled band in the base background color, not a line, so it separates sections
    // with 16 units of height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(TMOTheme.spacing.size16)
            .background(
                color = TMOTheme.colors.baseBackground
            )
    )
}
