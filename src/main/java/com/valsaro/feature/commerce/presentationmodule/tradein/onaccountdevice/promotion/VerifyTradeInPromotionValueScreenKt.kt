package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import android.view.KeyEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.nativeKeyEvent
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valsaro.core.designsystem.theme.TMOTheme

@ExperimentalMaterial3Api
@Composable
fun VerifyTradeInPromotionValueScreen(device: OAGetDeviceModel, onTradeInBottomSheetViewEvent: (TradeInBottomSheetViewEvent) -> Unit) {
    val scrollState = rememberScrollState()
    // The primary button sends OnLetsGo, dismissing the sheet sends HideTradeInSheet, and the
    // close icon sends AfterValueValidate. These are three separate events the caller must tell
    // apart.
    TradeInReusableDialogContainer(isCloseIconVisible = true, title = stringResource(id = R.string.verify_trade_in), showButton = true,
        buttonText = stringResource(id = R.string.trade_in_contine), primaryButtonClick = {
            onTradeInBottomSheetViewEvent.invoke(TradeInBottomSheetViewEvent.OnLetsGo)
        }, dismissTradeInSheetView = {
            onTradeInBottomSheetViewEvent.invoke(TradeInBottomSheetViewEvent.HideTradeInSheet)
        },
        tradeInDialogCloseButtonAction = {
            onTradeInBottomSheetViewEvent.invoke(
                TradeInBottomSheetViewEvent.AfterValueValidate
            )
        }) {
        // Only the outer column scrolls. The inner breakdown grows with its content, so expanding
        // it lengthens the scrolled area.
        Column(modifier = Modifier.verticalScroll(scrollState)) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = TMOTheme.spacing.size24)
                    .background(color = TMOTheme.colors.bg_surface_3, shape = TMOTheme.shapes.medium)
            ) {
                Row(
                    modifier = Modifier
                        .padding(
                            start = TMOTheme.spacing.size24,
                            bottom = TMOTheme.spacing.size16,
                            top = TMOTheme.spacing.size24
                        )
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The same placeholder drawable covers both the loading state and a failed
                    // load, including a null or bad image URL.
                    AsyncImage(
                        modifier = Modifier.size(TMOTheme.spacing.size48),
                        model = ImageRequest.Builder(LocalContext.current).data(device.deviceImage)
                            .error(R.drawable.tmo_placeholder).build(),
                        placeholder = painterResource(id = R.drawable.tmo_placeholder),
                        contentDescription = device.tradeInDeviceName
                    )
                    Column(
                        modifier = Modifier
                            .padding(start = TMOTheme.spacing.size16)
                            .fillMaxWidth()
                    ) {
                        Text(
                            text = device.tradeInDeviceName,
                            color = TMOTheme.colors.text_primary,
                            style = TMOTheme.types.bodyMdStrong
                        )
                        Row(modifier = Modifier.padding(top = TMOTheme.spacing.size4),
                            verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                stringResource(id = R.string.trade_in_credit_promo_applied),
                                color = TMOTheme.colors.text_primary,
                                style = TMOTheme.types.bodySmStrong
                            )
                            // The empty description marks the check icon as decorative, since the
                            // text beside it already says the promo is applied.
                            Image(
                                painter = painterResource(id = com.valsaro.core.designsystem.R.drawable.tdds_icon_check_circle),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(end = TMOTheme.spacing.size16, start = TMOTheme.spacing.size8)
                                    .size(TMOTheme.spacing.size16),
                                colorFilter = ColorFilter.tint(TMOTheme.colors.icon_primary)
                            )
                        }
                    }
                }
                // A null isTradeinApplied counts as false. When it is true but tradeInPromoApplied
                // is null, the value shows a lone "$".
                if (device.isTradeinApplied ?: false)
                    TradeInPromoInfoRow(
                        stringResource(id = R.string.trade_in_credit_from_applied_promo),
                        "$" + (device.tradeInPromoApplied ?: ""),
                        TMOTheme.colors.badge_success,
                        TMOTheme.colors.text_primary_0d7,
                        TMOTheme.types.bodySmBold,
                        TMOTheme.types.bodySm
                    )
                // Shown only for a non-empty mtnLastUsedPromo, so the string resource is never
                // formatted with a null or empty argument.
                if (device.mtnLastUsedPromo.isNullOrEmpty().not()) {
                    Text(
                        modifier = Modifier.padding(start = TMOTheme.spacing.size24, top = TMOTheme.spacing.size16),
                        text = stringResource(id = R.string.trade_in_ag_added_to_fl_line, device.mtnLastUsedPromo),
                        color = TMOTheme.colors.text_primary_0d5,
                        style = TMOTheme.types.bodyMd
                    )
                }
                // Either flag alone shows the switch-promo message. A null flag counts as not set.
                if (device.isPromoExpired == true || device.isHappilyForAfter == true) TextWithIcon(stringResource(id = R.string.trade_in_switch_promo_msg), TMOTheme.colors.text_primary, TMOTheme.types.bodyMd)
                TradeInPromoInfoRow(
                    stringResource(id = R.string.tile_netPrice),
                    device.tradeInNetPrice,
                    TMOTheme.colors.bg_surface_2,
                    TMOTheme.colors.text_primary,
                    TMOTheme.types.bodyMdStrong,
                    TMOTheme.types.bodyMdStrong
                )
                // A null creditapplied list draws no rows. Each entry adds one row of its
                // appliedAgainst label and "$" plus its creditAppliedToTotal, in list order.
                device.creditapplied?.forEach { creditapplied ->
                    TradeInPromoInfoRow(
                        creditapplied.appliedAgainst,
                        "$" + creditapplied.creditAppliedToTotal,
                        TMOTheme.colors.bg_surface_2,
                        TMOTheme.colors.text_primary_0d7,
                        TMOTheme.types.bodyMd,
                        TMOTheme.types.bodyMdStrong
                    )
                }
                TradeInPromoInfoRow(
                    stringResource(id = R.string.trade_in_credit_reduction),
                    device.tradeInPromoCreditReduction,
                    TMOTheme.colors.bg_surface_3,
                    TMOTheme.colors.text_primary,
                    TMOTheme.types.bodyMdStrong,
                    TMOTheme.types.bodyMdStrong
                )
                PricingBreakDownToggle(stringResource(id = R.string.trade_in_full_price)) {
                    TradeInPromoInfoRow(
                        stringResource(id = R.string.trade_in_your_device),
                        device.devicePrice,
                        TMOTheme.colors.bg_surface_3,
                        TMOTheme.colors.text_primary_0d7,
                        TMOTheme.types.bodyMd,
                        TMOTheme.types.bodyMdStrong
                    )
                    // Only entries with non-empty viewDetails get a subtraction block. Entries
                    // without details are skipped here but still appear in the summary rows above.
                    device.creditapplied?.forEach { creditapplied ->
                        if (creditapplied.viewDetails.isNullOrEmpty().not()) {
                            SubtractPromoRow(creditapplied.viewDetails, creditapplied.creditApplied, creditapplied.signDeviceType)
                        }
                    }
                    TradeInPromoInfoRow(stringResource(id = R.string.trade_in_total_due_today), device.devicePrice)
                    // The total-device row shows only when isTradeinApplied is false or null, the
                    // reverse of the applied-promo row above.
                    if ((device.isTradeinApplied == true).not()) {
                        TradeInPromoInfoRow(
                            stringResource(id = R.string.trade_in_total_device),
                            device.tradeInNetPrice,
                            textColor = TMOTheme.colors.text_primary
                        )
                    }
                }
            }
            // The promotions header and credit list appear only when applied-promo details exist,
            // so an empty list leaves no empty header behind.
            if (device.promoDetailsOfAppliedPromos.isNullOrEmpty().not()) {
                Row(modifier = Modifier.padding(top = TMOTheme.spacing.size24, bottom = TMOTheme.spacing.size8)) {
                    Text(
                        text = stringResource(id = R.string.trade_in_promotions).uppercase(),
                        modifier = Modifier,
                        color = TMOTheme.colors.text_primary_0l,
                        style = TMOTheme.types.bodyLgStrong
                    )
                }
                // This list is display-only: editing is hidden and has no handler, and removing
                // credits does nothing.
                OACreditsLayoutView(
                    creditDetails = device.promoDetailsOfAppliedPromos,
                    isCurrentDue = true,
                    onEditPromotion = null,
                    showEditPromotion = false,
                    onRemoveCredits = {},
                    isUserRequest = false,
                    isShowExtraDetails = true
                )
            }
        }
    }
}

/**
 * Draws one negative row per credit detail, followed by one summary row for the whole applied
 * credit. For example, creditAmount "50" shows "-$50", and creditsApplied "200" shows "-$200".
 */
@Composable
fun SubtractPromoRow(creditDetails: List<PromotionsCreditDetails>, creditsApplied: String, signDeviceType: String) {
    creditDetails.forEach { credits ->
        TradeInPromoInfoRow(
            credits.signsAgainst,
            "-$" + credits.creditAmount,
            TMOTheme.colors.bg_surface_3,
            TMOTheme.colors.text_primary_0d7,
            TMOTheme.types.bodyMd,
            TMOTheme.types.bodyMdStrong
        )
    }
    // "-$$creditsApplied" is a literal "-$" followed by the interpolated value. The label text is
    // built inline, not taken from a string resource.
    TradeInPromoInfoRow(
        "ON "+signDeviceType+" for most promos",
        "-$$creditsApplied",
        TMOTheme.colors.bg_surface_3,
        TMOTheme.colors.text_primary_0d7,
        TMOTheme.types.bodyMd,
        TMOTheme.types.bodyMdStrong
    )
}

@Composable
fun PricingBreakDownToggle(label: String?, content: @Composable () -> Unit) {
    // Expansion state lives only in this composition and starts collapsed each time the toggle
    // enters the tree. It is not saved across configuration changes because it uses remember, not
    // rememberSaveable.
    var expanded by remember { mutableStateOf(false) }

    // A null label draws nothing at all, not even the header, so the breakdown content can never
    // be reached in that case.
    label?.let {
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(top = TMOTheme.spacing.size24)
            .clickable(onClick = { expanded = !expanded })
            .onKeyEvent {
                // Space or Enter toggles on key up; both keys are consumed either way
                if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_SPACE || it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Consuming both key-down and key-up keeps the key from reaching other
                    // handlers, but flipping only on key-up means one press toggles exactly once.
                    // Flipping on both would cancel itself out.
                    if (it.type == KeyEventType.KeyUp) {
                        expanded = !expanded
                    }
                    return@onKeyEvent true
                }
                return@onKeyEvent false

            }) {
            Column(modifier = Modifier
                .padding(start = TMOTheme.spacing.size20,
                    end = TMOTheme.spacing.size20, top = TMOTheme.spacing.size8)) {
                Row(verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier.fillMaxWidth()) {

                    Text(
                        text = it,
                        color = TMOTheme.colors.text_primary,
                        style = TMOTheme.types.bodyLgStrong,
                        modifier = Modifier
                            .semantics { contentDescription = it }
                            .padding(top = TMOTheme.spacing.size4, bottom = TMOTheme.spacing.size4)
                    )

                    // The chevron has an empty description. The label's own semantics carry the
                    // meaning, and the icon only mirrors the expanded state.
                    Image(painter = if (expanded) painterResource(id = com.valsaro.core.designsystem.R.drawable.tdds_icon_chevron_top)
                    else painterResource(
                        id = com.valsaro.core.designsystem.R.drawable.tdds_icon_chevron_down
                    ),
                        contentDescription = "",
                        modifier = Modifier
                            .size(TMOTheme.spacing.size24)
                            .padding(start = 0.dp, end = TMOTheme.spacing.size4))
                }

                // Content is composed only while expanded, so rows inside the breakdown do not
                // exist in the tree, or for accessibility, while collapsed.
                if (expanded) {
                    Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))
                    content()
                }
                // This bottom spacer is drawn whether expanded or not, so the collapsed header
                // keeps the same bottom gap.
                Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))

            }
        }
    }
}
