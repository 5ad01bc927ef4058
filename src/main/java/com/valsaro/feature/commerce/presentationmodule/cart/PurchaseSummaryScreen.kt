/*
 * Builds the rows of a purchase summary with Compose: most rows split their width 0.5 / 0.25 /
 * 0.25 into description, due-monthly and due-today columns. Labels come from
 * psUiState.purchaseSummaryScreenAemContent and amounts from CartUiState or the domain models,
 * formatted with formatAsCurrency. Label templates carry a "%@" placeholder that is replaced with
 * an amount, an IMEI or an empty string before display. Many rows replace or merge their
 * children's semantics so that a screen reader hears one sentence of label plus amount. DueToday
 * and DueMonthlyRecurring are the shared cells that the device, accessory, connection charge,
 * protection plan, promotion and total rows reuse. The estimated tax link keeps a remembered
 * MutableState that opens the tax bottom sheet and is closed again through that sheet's dismiss
 * callback.
 */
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
import androidx.compose.material3.Text
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.valsaro.feature.commerce.extensions.formatAsCurrency
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.hilt.navigation.compose.hiltViewModel
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.purchasesummary.PurchaseSummary
import com.valsaro.feature.commerce.domainmodule.cart.model.TradeIn
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.res.colorResource
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.domainmodule.cart.model.Accessory
import com.valsaro.feature.commerce.domainmodule.cart.model.CartPlan
import com.valsaro.feature.commerce.domainmodule.cart.model.CurrentCharges
import com.valsaro.feature.commerce.domainmodule.cart.model.DataOptions
import com.valsaro.feature.commerce.domainmodule.cart.model.Deposit
import com.valsaro.feature.commerce.domainmodule.cart.model.MonthlyPrice
import com.valsaro.feature.commerce.domainmodule.cart.model.PlanPrice
import com.valsaro.feature.commerce.domainmodule.cart.model.Price
import com.valsaro.feature.commerce.domainmodule.cart.model.PriceSummary
import com.valsaro.feature.commerce.domainmodule.cart.model.Promotion
import com.valsaro.feature.commerce.domainmodule.cart.model.Taxes
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.AddressType
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddressType
import com.valsaro.feature.commerce.domainmodule.common.model.PriceItem
import com.valsaro.feature.commerce.domainmodule.common.model.Pricing
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.text.style.TextDecoration
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAsyncImage
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import com.valsaro.core.ui.TMOLinkButton
import com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet.EstimatedTaxBottomSheet
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.minimumInteractiveComponentSize
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import androidx.compose.foundation.clickable
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.navigation.NavHostController
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.focus.focusProperties
import com.valsaro.feature.commerce.domainmodule.cart.model.Device
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode

/**
 * Stacks the device connection charge row and the protection plan row in one padded column. Each
 * row appears only when its data is present, so with neither charge nor service the column is
 * empty but still takes its padding.
 */
@Composable
internal fun ServiceAndAddonTotalSection(
    psUiState: PurchaseSummaryUiState,
    uiState: CartUiState,
    navigateToDDC: () -> Unit,
    onPurChaseSummaryPageModalLoadEvent: (String) -> Unit
) {

    // SpaceBetween has no visible effect unless the column is given extra height, because the
    // column wraps its content.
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
            // The non-null sale amount only decides whether the row appears. The due-today figure
            // that DeviceConnectionChargeView shows is read from uiState.currentCharges, not from
            // dccCharges.
            DeviceConnectionChargeView(
                psUiState,
                uiState = uiState,
                navigateToDDC = navigateToDDC,
                onPurChaseSummaryPageModalLoadEvent = onPurChaseSummaryPageModalLoadEvent
            )
        }

        // The protection plan row needs a service; its price summary is passed on without a null
        // check, so the service's price and summary must be present.
        uiState.service?.let { service ->
            ProtectionPlanDetailsView(
                psUiState,
                familyName = service.familyName,
                summary = service.price.priceSummary
            )
        }
    }
}

// Draws the shipping details row: the shipping label, a dash in the monthly column
// and the shipping cost ("Free" when it is zero).
@Composable
fun ShippingDetails(
    state: CartUiState,
    psUiState: PurchaseSummaryUiState
) {
    // The weights here are 0.5, 0.25 and 0.25, the same as the device and accessory rows, so the
    // shipping values line up under the column headings.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .weight(0.5f)
                .padding(start = TMOTheme.spacing.size8),
            contentAlignment = Alignment.CenterStart
        ) {
            // When the upgrade-flow content is missing this Box stays empty but keeps its 0.5
            // weight, so the other two columns keep their positions.
            psUiState.purchaseSummaryScreenAemContent?.upgradeFlow?.let {
                Text(
                    modifier = Modifier
                        .padding(
                            horizontal = TMOTheme.spacing.size8,
                            vertical = TMOTheme.spacing.size8
                        )
                        .testTag("cartItemModel")
                        .semantics(mergeDescendants = false) {
                            // The spoken text puts the description heading before the shipping
                            // label, so the label is announced as the description column.
                            this.contentDescription = psUiState.purchaseSummaryScreenAemContent?.descriptionLabel + " " + it.shippingLabel
                        },
                    text = it.shippingLabel,
                    color = TMOTheme.colors.text_primary,
                    style = TMOTheme.types.bodySmRegular
                )
            }
        }
        Box(
            modifier = Modifier
                .weight(0.25f),
            contentAlignment = Alignment.CenterEnd
        ) {
            // The monthly column shows the content's dash text, because shipping has no monthly
            // charge.
            psUiState.purchaseSummaryScreenAemContent?.upgradeFlow?.let {
                Text(
                    modifier = Modifier
                        .testTag("sectionTitle")
                        .padding(
                            horizontal = TMOTheme.spacing.size8,
                            vertical = TMOTheme.spacing.size8
                        )
                        .semantics(mergeDescendants = false) {
                            // Only the due-monthly heading and a space are announced here; the
                            // dash itself is not part of the description.
                            this.contentDescription = psUiState.purchaseSummaryScreenAemContent?.dueMonthlyLabel + " "
                        },
                    text = it.dash,
                    color = TMOTheme.colors.brand.grayscale900,
                    fontWeight = FontWeight.W400,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    style = TMOTheme.types.bodyMdRegular
                )
            }
        }
        Box(
            modifier = Modifier
                .weight(0.25f)
                .padding(end = TMOTheme.spacing.size8),
            contentAlignment = Alignment.CenterEnd
        ) {
            // An exact comparison with 0.0 chooses the wording: a cost of 0.0 shows "Free", and a
            // cost of 7.99 shows its currency form. If the quote, the options or the cost is null,
            // the comparison is false and the else branch runs.
            val shippingCost = if (state.cartQuote?.shippingOptions?.cost?.amount == 0.0) {
                "Free"
            } else {
                // The else branch yields an empty string when any part of the cost chain is null,
                // so the cell is blank rather than "Free".
                state.cartQuote?.shippingOptions?.cost?.amount?.formatAsCurrency() ?: ""
            }
            Text(
                modifier = Modifier
                    .testTag("sectionTitle")
                    .padding(
                        horizontal = TMOTheme.spacing.size8,
                        vertical = TMOTheme.spacing.size8
                    )
                    .semantics(mergeDescendants = false) {
                        // The due-today heading is spoken first, then the same text the cell
                        // shows, for example the heading followed by Free.
                        this.contentDescription = psUiState.purchaseSummaryScreenAemContent?.dueTodayLabel + " " + shippingCost
                    },
                text = shippingCost,
                color = TMOTheme.colors.brand.grayscale900,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Visible,
                style = TMOTheme.types.bodyMdSemibold
            )
        }
    }
}

/**
 * Wraps the material3 Divider with a 1 dp default thickness and a fixed default colour. Callers
 * can override the thickness, colour and modifier.
 */
@Composable
internal fun ShowDivider(
    thickness: Dp = 1.dp,
    modifier: Modifier = Modifier,
    color: Color = Color(0xFF9B9B9B),
) {
    Divider(modifier = modifier, thickness = thickness, color = color)
}

/**
 * Adds a fixed vertical gap that defaults to the theme's size8 spacing. It is used between summary
 * rows.
 */
@Composable
internal fun SpacerView(height: Dp = TMOTheme.spacing.size8) {
    Spacer(modifier = Modifier.height(height))
}

/**
 * Draws the trade-in block: a heading, the traded-in model, its IMEI, the one-time credit line and
 * its description. A screen reader hears all of it as one description.
 */
@Composable
fun TradeInCreditDetails(psUiState: PurchaseSummaryUiState, tradeIn: TradeIn?) {
  // This is null when the trade-in, its price, the sale price or the amount is missing. The credit
  // label below then gets an empty string in place of "%@".
  val tradeInCredit = tradeIn?.tradeInPrice?.salePrice?.amount?.formatAsCurrency()
  // The "%@" in the one-time credit label becomes the formatted credit. Because toString is called
  // on the nullable result, a missing label produces the text "null" instead of failing.
  val oneTimeCredit =
    psUiState.purchaseSummaryScreenAemContent?.upgradeFlow?.deviceSection?.oneTimeCreditLabel
      ?.replace("%@", tradeInCredit ?: "")
      .toString()
  // The description is assembled in the order the block is drawn: heading, trade-in label, model,
  // IMEI, credit line, credit description. A missing model or IMEI becomes an empty string between
  // spaces.
  val tradeInDeviceContentDescription =
    "${psUiState.purchaseSummaryScreenAemContent?.descriptionLabel} " +
      "${psUiState.purchaseSummaryScreenAemContent?.upgradeFlow?.deviceSection?.tradeInLabel} " +
      "${tradeIn?.deviceModel ?: ""} ${tradeIn?.deviceImei ?: ""} $oneTimeCredit " +
      "${psUiState.purchaseSummaryScreenAemContent?.upgradeFlow?.deviceSection?.oneTimeDescription}"
  Column(
    // The whole trade-in block is announced as a single description
    modifier =
      Modifier.padding(horizontal = TMOTheme.spacing.size16, vertical = TMOTheme.spacing.size8)
        .clearAndSetSemantics { contentDescription = tradeInDeviceContentDescription },
    verticalArrangement = Arrangement.SpaceBetween,
    horizontalAlignment = Alignment.Start,
  ) {
    // The heading comes from the content's device section, so it is left out while that content is
    // missing.
    psUiState.purchaseSummaryScreenAemContent?.upgradeFlow?.deviceSection?.let {
      Text(
        text = it.tradeInLabel,
        modifier = Modifier.padding(vertical = TMOTheme.spacing.size4).testTag("cartItemModel"),
        style = TMOTheme.types.bodySmStrong,
        color = TMOTheme.colors.text_primary,
      )
    }
    // The model line is always drawn and is blank when there is no trade-in or model.
    Text(
      text = tradeIn?.deviceModel ?: "",
      modifier = Modifier.testTag("cartItemColorAndMemory"),
      style = TMOTheme.types.bodySmNormal,
      color = TMOTheme.colors.text_primary,
    )
    // The IMEI line needs both the device-section content, which supplies the "%@" template, and
    // an IMEI. If either one is missing the line is left out.
    psUiState.purchaseSummaryScreenAemContent?.upgradeFlow?.deviceSection?.let { deviceSection ->
      tradeIn?.deviceImei?.let { imei ->
        Text(
          text = deviceSection.imeiLabel.replace("%@", imei),
          modifier = Modifier.testTag("cartItemColorAndMemory"),
          style = TMOTheme.types.bodySmNormal,
          color = TMOTheme.colors.text_primary,
        )
      }
    }
    // The credit line gets extra top padding to set it apart from the device identity lines above
    // it.
    Text(
      text = oneTimeCredit,
      modifier =
        Modifier.padding(top = TMOTheme.spacing.size12, end = TMOTheme.spacing.size8)
          .testTag("cartItemColorAndMemory"),
      style = TMOTheme.types.bodySmStrong,
      color = TMOTheme.colors.text_primary,
    )
    // The credit description comes from the same device section, so it disappears together with
    // the heading when that content is missing.
    psUiState.purchaseSummaryScreenAemContent?.upgradeFlow?.deviceSection?.let {
      Text(
        text = it.oneTimeDescription,
        modifier = Modifier.testTag("cartItemColorAndMemory"),
        style = TMOTheme.types.bodySmNormal,
        color = TMOTheme.colors.text_primary,
      )
    }
  }
}

/**
 * Shows one centred savings message inside a bordered box with rounded corners and a background
 * from the module's colour resource. The caller passes the finished text.
 */
@Composable
fun PromotionTotalSavingsView(savingLabel: String) {
    // The border is drawn before the background, and both use the same corner shape so their edges
    // line up.
    Column(
        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(TMOTheme.spacing.size16)
            .border(1.dp, Color(0xFFF5F5F5), RoundedCornerShape(TMOTheme.spacing.size4))
            .background(
                colorResource(
                    R.color.ReviewCartGrayBackground
                ), RoundedCornerShape(TMOTheme.spacing.size4)
            ),
    ) {
        // The inner column centres the message horizontally inside the full-width outer box.
        Column(
            verticalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size4, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Horizontal padding of 18 dp with size16 top and bottom padding frames the message.
            // Visible overflow lets long text draw instead of being cut off.
            Text(
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Visible,
                color = TMOTheme.colors.brand.grayscale900,
                style = TMOTheme.types.bodyMdSemibold,
                modifier = Modifier.padding(
                    start = 18.dp,
                    top = TMOTheme.spacing.size16,
                    end = 18.dp,
                    bottom = TMOTheme.spacing.size16
                ),
                text = savingLabel
            )
        }
    }
}

// Builds the accessories list section of the purchase summary, one row per accessory.
@Composable
fun AccessoriesListSection(
    psUiState: PurchaseSummaryUiState,
    accessoryList: List<Accessory>?
) {
    // Removing "%@" leaves only the label's own wording. The price is appended after it in
    // oneTimeSimpleDrop rather than being put into the template.
    val simpleDropText =
        psUiState.purchaseSummaryScreenAemContent?.upgradeFlow?.accessorySection?.fullPriceLabel?.replace(
            "%@",
            ""
        )
    // The quantity label gets the same treatment, and the count is appended after it in
    // quantityText.
    val quantityLabel =
        psUiState.purchaseSummaryScreenAemContent?.upgradeFlow?.accessorySection?.quantityLabel?.replace(
            "%@",
            ""
        )
    // A null or empty list draws nothing. Each accessory gets its own column, which holds a single
    // three-part row.
    accessoryList?.forEach { accessory ->
        val familyName = accessory.familyName
        val color = accessory.color
        // The full price is the pay-now list price and the price is the pay-now sale price. The
        // two differ when a discount applies.
        val fullItemPrice = accessory.price.priceSummary.payNowPrice.listPrice.amount
        val price = accessory.price.priceSummary.payNowPrice.salePrice.amount
        // This is true only for a FULL pricing option whose list and sale amounts differ. For
        // example, a list price of 49.99 and a sale price of 39.99 give true.
        val isOneTimeUpdated = accessory.selectedPricingOption == "FULL" &&
                !fullItemPrice.equals(price)

        // There are three wordings. A discounted FULL item gives the full price, "Updated" and the
        // sale price. An EIP item gives the label and the catalog sale price. Any other case,
        // including an undiscounted FULL item, gives the label and the pay-now list price. This
        // text is used in the spoken description and shown only for EIP.
        val oneTimeSimpleDrop =
            if (isOneTimeUpdated) {
                "${fullItemPrice.formatAsCurrency()} Updated ${price.formatAsCurrency()}}"
            } else if (accessory.selectedPricingOption == "EIP") {
                "$simpleDropText ${
                    accessory.price.catalogPrice.salePrice.amount.formatAsCurrency()
                }"
            } else {
                "$simpleDropText ${fullItemPrice.formatAsCurrency()}"
            }
        // The count follows the label after two spaces. A null label gives the text "null" in the
        // template.
        val quantityText =
            "$quantityLabel  ${accessory.quantity}"

        // One sentence for the whole left block, in this order: description heading, name, colour,
        // price text, plus-tax wording, quantity. It replaces the semantics of the image and texts
        // below.
        val accessoryContentDescription =
            "${psUiState.purchaseSummaryScreenAemContent?.descriptionLabel} " +
                    "$familyName " +
                    "$color " +
                    "$oneTimeSimpleDrop " +
                    "${psUiState.purchaseSummaryScreenAemContent?.plusTax} " +
                    quantityText

        // The monthly amount is the monthly sale price. It is read here without null checks, so
        // every accessory must carry a monthly price.
        val monthlyPrice =
            accessory.price.priceSummary.monthlyPrice.salePrice.amount.formatAsCurrency()
        // The duration takes the form "for <term>  <frequency>.", with two spaces before the
        // frequency.
        val duration =
            "for ${accessory.price.priceSummary.monthlyPrice.contractTerm}" +
                    "  ${accessory.price.priceSummary.monthlyPrice.contractFrequency}."

        // The spoken monthly cell is the due-monthly heading, the amount, the duration and the
        // plus-tax wording.
        val dueMonthlyContentDescription =
            "${psUiState.purchaseSummaryScreenAemContent?.dueMonthlyLabel} $monthlyPrice " +
                    " $duration ${psUiState.purchaseSummaryScreenAemContent?.plusTax}"
        // Due today is the same pay-now sale amount as price, formatted again for the right-hand
        // column.
        val dueToday = accessory.price.priceSummary.payNowPrice.salePrice.amount.formatAsCurrency()

        Column {
            // With top alignment, a tall left block such as a two-line name keeps the price
            // columns level with the item's first line.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = TMOTheme.spacing.size8,
                        vertical = TMOTheme.spacing.size8
                    ),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Box(
                    modifier = Modifier.weight(0.5f),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // clearAndSetSemantics drops the semantics of the image and every text inside.
                    // A screen reader hears only accessoryContentDescription for this block.
                    Row(
                        modifier = Modifier
                            .clearAndSetSemantics {
                                contentDescription = accessoryContentDescription
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // A fixed 80-wide slot keeps the name column in the same place whether or
                        // not the image loads.
                        Box(
                            modifier = Modifier.width(TMOTheme.spacing.size80),
                            contentAlignment = Alignment.Center
                        ) {
                            // The image has no content description, because the block's
                            // description already names the item.
                            CommerceAsyncImage(
                                accessory.imageUrl,
                                null,
                                modifier = Modifier
                                    .height(60.dp)
                                    .width(60.dp)
                                    .widthIn(max = 60.dp)
                                    .padding(TMOTheme.spacing.size8)
                            )
                        }
                        Column(
                            modifier = Modifier.padding(vertical = TMOTheme.spacing.size4),
                            verticalArrangement = Arrangement.SpaceBetween,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // A long name wraps to at most two lines and then ends with an
                            // ellipsis, so it cannot push the price lines far down.
                            Text(
                                modifier =
                                Modifier
                                    .padding(vertical = TMOTheme.spacing.size4)
                                    .testTag("cartItemModel"),
                                text = familyName,
                                style = TMOTheme.types.bodyMdSemibold,
                                color = TMOTheme.colors.text_primary,
                                maxLines = 2,
                                overflow = TextOverflow.Ellipsis
                            )
                            Text(
                                modifier =
                                Modifier.testTag("cartItemColorAndMemory"),
                                text = color,
                                style =  TMOTheme.types.bodySmRegular,
                                fontWeight = FontWeight.W400,
                                color =  TMOTheme.colors.text_primary
                            )
                            // FULL items show a price line: a struck-through list price next to
                            // the sale price when they differ, or just the price when they are
                            // equal.
                            if (accessory.selectedPricingOption == "FULL") {
                                if (!fullItemPrice.equals(price)) {
                                    // Merging the descendants makes the label, the old price and
                                    // the new price one node for accessibility. The named
                                    // properties block supplies any further properties.
                                    Row(
                                        modifier = Modifier
                                            .padding(top = TMOTheme.spacing.size4)
                                            .semantics(
                                                mergeDescendants = true,
                                                properties = PurchaseSummaryScreenAccessoriesListSectionClosure1x1x1x1x2x2x1
                                            ),
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.Top
                                    ) {
                                        Text(
                                            text = simpleDropText ?: "",
                                            style =TMOTheme.types.bodySmNormal,
                                            color = TMOTheme.colors.text_primary
                                        )
                                        // Line-through marks the list price as replaced. Its own
                                        // description adds "Updated", so the change is spoken
                                        // instead of the strike being silent.
                                        Text(
                                            modifier = Modifier
                                                .padding(start = TMOTheme.spacing.size4)
                                                .semantics {
                                                    contentDescription = "${
                                                        fullItemPrice.formatAsCurrency()
                                                    } Updated "
                                                },
                                            text = fullItemPrice.formatAsCurrency(),
                                            style =TMOTheme.types.bodySmNormal,
                                            color = TMOTheme.colors.text_primary,
                                            textDecoration = TextDecoration.LineThrough
                                        )
                                        Text(
                                            modifier = Modifier.padding(
                                                start = TMOTheme.spacing.size4
                                            ),
                                            text = price.formatAsCurrency(),
                                            style =TMOTheme.types.bodySmNormal,
                                            color = TMOTheme.colors.text_primary
                                        )
                                    }
                                } else {
                                    // With no discount the single price is shown, using the same
                                    // test tag as the other detail lines.
                                    Text(
                                        modifier = Modifier.testTag("cartItemColorAndMemory"),
                                        text = price.formatAsCurrency(),
                                        style =TMOTheme.types.bodySmNormal,
                                        color =  TMOTheme.colors.text_primary
                                    )
                                }
                            }
                            // EIP items show the label with the catalog sale price in place of the
                            // FULL price line.
                            if (accessory.selectedPricingOption == "EIP") {
                                Text(
                                    modifier = Modifier.testTag("cartItemColorAndMemory"),
                                    text = oneTimeSimpleDrop,
                                    style =TMOTheme.types.bodySmRegular,
                                    color =TMOTheme.colors.text_primary
                                )
                            }

                            // The quantity line is drawn for every pricing option.
                            Text(
                                modifier = Modifier.testTag("cartItemColorAndMemory"),
                                text = quantityText,
                                style =TMOTheme.types.bodySmRegular,
                                color =  TMOTheme.colors.text_primary
                            )
                        }
                    }
                }
                // A monthly cell is added only for EIP items. Without it the row holds weights 0.5
                // and 0.25 only, and Row then gives them two thirds and one third of the width, so
                // due today moves left compared with EIP rows.
                if (accessory.selectedPricingOption == "EIP") {
                    // When the monthly list and sale amounts differ, an inline column is built.
                    // When they match, the shared DueMonthlyRecurring is used. Both show the sale
                    // amount and the duration, and the inline version indents the duration by
                    // size20.
                    if (!accessory.price.priceSummary.monthlyPrice.listPrice.amount.equals(accessory.price.priceSummary.monthlyPrice.salePrice.amount)) {
                        // Its semantics are replaced with dueMonthlyContentDescription. The merged
                        // row inside still carries the named properties block.
                        Column(
                            modifier = Modifier
                                .weight(0.25f)
                                .padding(
                                    horizontal = TMOTheme.spacing.size8,
                                    vertical = TMOTheme.spacing.size8
                                )
                                .clearAndSetSemantics {
                                    contentDescription =
                                        dueMonthlyContentDescription
                                }
                                .fillMaxWidth(),
                            horizontalAlignment = Alignment.End
                        ) {
                            Row(
                                modifier = Modifier
                                    .padding(top = TMOTheme.spacing.size4)
                                    .semantics(
                                        mergeDescendants = true,
                                        properties = PurchaseSummaryScreenAccessoriesListSectionClosure1x1x1x3x1
                                    )
                            ) {
                                Text(
                                    modifier = Modifier
                                        .testTag("sectionTitle")
                                        .padding(start = TMOTheme.spacing.size4),
                                    text = monthlyPrice,
                                    style = TMOTheme.types.bodyMdRegular,
                                    color = TMOTheme.colors.brand.grayscale900,
                                    textAlign = TextAlign.End,
                                    overflow = TextOverflow.Visible
                                )
                            }
                            Text(
                                modifier = Modifier
                                    .testTag("sectionTitle")
                                    .padding(start = TMOTheme.spacing.size20),
                                text = duration,
                                style = TMOTheme.types.bodyXsRegular,
                                color = TMOTheme.colors.brand.grayscale900,
                                textAlign = TextAlign.End,
                                overflow = TextOverflow.Visible
                            )
                        }
                    } else {
                        // This is the same cell that device and protection plan rows use, with the
                        // same weight, padding and replaced description.
                        DueMonthlyRecurring(
                            Modifier
                                .weight(0.25f)
                                .padding(
                                    horizontal = TMOTheme.spacing.size8,
                                    vertical = TMOTheme.spacing.size8
                                )
                                .clearAndSetSemantics {
                                    contentDescription =
                                        dueMonthlyContentDescription
                                }
                                .fillMaxWidth(),
                            monthlyPrice,
                            duration
                        )
                    }
                }
                // Due today is drawn for every accessory, whatever its pricing option.
                DueToday(
                    psUiState,
                    Modifier.weight(0.25f),
                    Alignment.CenterEnd,
                    dueToday
                )
            }
        }
    }
}

// Shows the estimated tax label; when there is an estimated tax it is a link that opens the
// estimated tax bottom sheet.
@Composable
fun EstimatedTaxTextWithLink(
    uiState: CartUiState,
    psUiState: PurchaseSummaryUiState,
    onPurChaseSummaryPageModalLoadEvent :(String)-> Unit
) {

    // The open flag is remembered, so it survives recomposition but starts again as false when
    // this composable leaves the composition and comes back.
    var isEstimatedBottomSheetOpen = remember {
        mutableStateOf(false)
    }

    // The bottom sheet is composed only while the flag is true. Closing it removes it from
    // composition.
    if (isEstimatedBottomSheetOpen(isEstimatedBottomSheetOpen))
    {
        // The "Estimated Tax" event is sent from composition, so it fires on each composition pass
        // of this branch while the sheet is open.
        onPurChaseSummaryPageModalLoadEvent("Estimated Tax")
        // Arguments are passed by position up to the label and the open flag. Each tax figure
        // falls back to "$0.00" when any part of its chain is missing.
        EstimatedTaxBottomSheet(
            uiState.transactionCode,
            uiState.device?.simType.toString(),
            uiState.accessoryCount,
            uiState.device?.price?.priceSummary?.taxes?.payNowPrice?.salePrice?.let {
                // The device tax is the pay-now sale amount of the device's taxes, formatted as
                // currency.
                formatAsCurrency(
                    it.amount
                )
            } ?: "$0.00",
            uiState.accessoriesTotal?.firstOrNull()?.taxes?.payNowPrice?.salePrice?.let {
                // Only the first accessory total's tax is taken. A null or empty accessoriesTotal
                // gives "$0.00".
                formatAsCurrency(
                    it.amount
                )
            } ?: "$0.00",
            uiState.cartQuote?.shippingOptions?.tax?.let { formatAsCurrency(it.amount) }
                ?: "$0.00",
            uiState.cartQuote?.pricing?.tax?.totalTax?.let { formatAsCurrency(it.amount) }
                ?: "$0.00",
            PurchaseSummaryScreenEstimatedTaxTextWithLinkClosure3,
            psUiState.purchaseSummaryScreenAemContent?.upgradeFlow?.estimatedTaxLabel,
            isEstimatedBottomSheetOpen(isEstimatedBottomSheetOpen),
            dccTax = uiState.dccCharges?.taxes?.payNowPrice?.salePrice?.let {
                // The connection charge tax uses the display string only when the amount is above
                // 0.0. An amount of 0.0 or below, a null display or null taxes all give "$0.00".
                if (it.amount>0.0) {
                    "${it.display ?: "$0.00"}"
                }
                else
                    "$0.00"
                } ?: "$0.00"
            ,
            onDismissRequest = {
                setEstimatedBottomSheetOpen(isEstimatedBottomSheetOpen, false)
            }
        )
    }

    // Without upgrade-flow content neither the link nor the plain label is drawn, although the
    // sheet above can still be open.
    psUiState.purchaseSummaryScreenAemContent?.upgradeFlow?.let {
        // An estimated tax above 0.0 makes the label a link. At 0.0 or below it is plain text,
        // because there is nothing to break down.
        if (uiState.estimatedTax > 0.0) {
            // Space and Enter are consumed on both key down and key up, but the sheet opens only
            // on key up. One press therefore opens it once, and the key down does not reach other
            // handlers.
            val onKey: (KeyEvent) -> Boolean = { keyEvent ->
                val isConsumed =
                    keyEvent.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_SPACE || keyEvent.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_ENTER
                if (isConsumed ) {
                    if (keyEvent.type == KeyEventType.KeyUp) {
                        setEstimatedBottomSheetOpen(isEstimatedBottomSheetOpen, true)
                    }
                    true // Consume the event
                } else {
                    false // Do not consume other key events
                }

            }
            // A click and the key handler both set the same flag to true, so either path opens the
            // sheet the same way.
            TMOLinkButton(
                it.estimatedTaxLabel,
                onClick = {
                    setEstimatedBottomSheetOpen(
                        isEstimatedBottomSheetOpen,
                        true
                    )
                },
                modifier = Modifier
                    .onKeyEvent(onKey)
                    .padding(horizontal = TMOTheme.spacing.size8, vertical = TMOTheme.spacing.size8)
            )
        } else {
            // The plain label is read as the description heading followed by the label, matching
            // how the other description cells are announced.
            Text(
                text = it.estimatedTaxLabel,
                style = TMOTheme.types.bodySmRegular,
                color = TMOTheme.colors.text_primary,
                modifier = Modifier
                    .padding(
                        horizontal = TMOTheme.spacing.size8,
                        vertical = TMOTheme.spacing.size8
                    )
                    .semantics {
                        contentDescription = "${psUiState.purchaseSummaryScreenAemContent?.descriptionLabel} ${it.estimatedTaxLabel}"
                    }

            )
        }
    }

}

// True when the device's SIM type is eSIM.
fun isFlowESIMJourney(uiState: CartUiState) =
    uiState.device?.simType?.uppercase() == "ESIM"

/**
 * Reads the flag's value. When it is called during composition, as above, the read subscribes that
 * composition to later changes of the flag.
 */
fun isEstimatedBottomSheetOpen(bottomSheetOpen: MutableState<Boolean>) = bottomSheetOpen.value

/**
 * Writes the flag. The sheet's open state changes only through this function in this composable,
 * both when opening from the link and when closing on dismiss.
 */
fun setEstimatedBottomSheetOpen(
    bottomSheetOpen: MutableState<Boolean>,
    isOpen: Boolean
) {
    bottomSheetOpen.value = isOpen
}

/**
 * The title takes 0.9 of the width and is centred; the close button takes the remaining 0.1 at the
 * end. The close button calls navigateUp.
 */
@Composable
fun PurchaseSummaryHeader(psUiState: PurchaseSummaryUiState, navigateUp: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                end = TMOTheme.spacing.size8,
                top = TMOTheme.spacing.size8
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .weight(
                    0.9f
                ),
            contentAlignment = Alignment.Center
        ) {
            // The title appears only once summary content exists. It stays on one line and ends
            // with an ellipsis.
            psUiState.purchaseSummaryScreenAemContent?.let { purchaseSummary ->

                Text(
                    text = purchaseSummary.pageTitleLabel,
                    modifier = Modifier
                        .semantics { }
                        .testTag("purchaseSummaryScreenTitle")
                        .padding(vertical = TMOTheme.spacing.size16, horizontal = TMOTheme.spacing.size28),
                    color = Color.Black,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TMOTheme.types.headlineXsStrong
                )
            }
        }
        Box(
            modifier = Modifier
                .weight(
                    0.1f
                ),
            contentAlignment = Alignment.CenterEnd
        ) {
            // The button's onClick handles touch and accessibility clicks. The key handler below
            // adds Space and Enter.
            IconButton(
                onClick = navigateUp,
                modifier = Modifier.onKeyEvent { keyEvent ->
                    // Space and Enter act as a click when released
                    val keyCode = keyEvent.nativeKeyEvent.keyCode
                    if (keyCode == android.view.KeyEvent.KEYCODE_SPACE ||
                        keyCode == android.view.KeyEvent.KEYCODE_ENTER
                    ) {
                        // Key down for these keys is also consumed, so one press calls navigateUp
                        // only once, on release.
                        if (keyEvent.type == KeyEventType.KeyUp) {
                            navigateUp()
                        }
                        true
                    } else {
                        false
                    }
                }
            ) {
                // The close icon is announced with the content's close label.
                // minimumInteractiveComponentSize keeps the tap area at the Material minimum even
                // though the icon is drawn at size20.
                Icon(
                    painter = rememberTMOIconPainter(TMOIcon.CLOSE_OUTLINED),
                    contentDescription = psUiState.purchaseSummaryScreenAemContent?.closeLabel,
                    modifier = Modifier
                        .size(size = TMOTheme.spacing.size20)
                        .minimumInteractiveComponentSize()
                )
            }
        }
    }
}

/**
 * One connection charge row: the label and link, a fixed placeholder in the monthly column, and
 * the current charge due today.
 */
@Composable
fun DeviceConnectionChargeView(state: PurchaseSummaryUiState, uiState: CartUiState, navigateToDDC: () -> Unit, onPurChaseSummaryPageModalLoadEvent: (String) -> Unit) {
    // The due-today text is the current charges' sale amount, or an empty string when any part is
    // missing.
    val dueToday = uiState.currentCharges?.salePrice?.amount?.formatAsCurrency().orEmpty()
    val dueMonthlyLabel = state.purchaseSummaryScreenAemContent?.dueMonthlyLabel
    val plusTaxes = state.purchaseSummaryScreenAemContent?.plusTax
    // The monthly column always shows "_", because this charge has no monthly amount.
    val dueMonthlyDcc = "_"

    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.weight(0.5f), contentAlignment = Alignment.CenterStart) {
            // The label and link block gets padding of 2 dp on each side inside the 0.5 column,
            // and the column's click is wired to navigateToDDC.
            DeviceConnectionChargeTextWithLink(state, navigateToDDC = navigateToDDC, modifier = Modifier,
                values = PaddingValues(2.dp),
                onPurChaseSummaryPageModalLoadEvent = onPurChaseSummaryPageModalLoadEvent)
        }

        // The placeholder is read as the due-monthly heading followed by "_".
        Box(Modifier.weight(0.25f), contentAlignment = Alignment.CenterEnd) {
            Text(
                text = dueMonthlyDcc,
                style = TMOTheme.types.bodyMdRegular,
                color = TMOTheme.colors.brand.grayscale900,
                modifier = Modifier
                    .semantics {
                        contentDescription = "${state.purchaseSummaryScreenAemContent?.dueMonthlyLabel} $dueMonthlyDcc"
                    }
                    .testTag("sectionTitle")
                    .padding(horizontal = TMOTheme.spacing.size8, vertical = TMOTheme.spacing.size8),
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.End
            )
        }

        // The shared due-today cell is used, so this amount lines up with other rows' due-today
        // figures.
        DueToday(state, modifier = Modifier.weight(0.25f), alignment = Alignment.CenterEnd, dueToday)
    }
}

/**
 * One device row: image, name, memory and colour with the full price, then the monthly price with
 * its term, then the amount due today. Each part has its own single spoken description.
 */
@Composable
internal fun DeviceDetails(
    psUiState: PurchaseSummaryUiState,
    device: Device?
) {
    // Missing device fields become empty strings, so the row still draws with blanks.
    val deviceName = device?.familyName.orEmpty()
    val memory = device?.memory.orEmpty()
    val color = device?.color.orEmpty()
    // The full price is the catalog list price. It is null when any link is missing, and the label
    // below then gets an empty string.
    val fullPrice = device?.price
        ?.catalogPrice
        ?.listPrice
        ?.amount
        ?.formatAsCurrency()

    // The "%@" in the full price label becomes the full price, so the label reads as a sentence
    // with the amount in it.
    val fullPriceLabelText = psUiState.purchaseSummaryScreenAemContent?.upgradeFlow
        ?.deviceSection
        ?.fullPriceLabel
        ?.replace("%@", fullPrice.orEmpty())

    // With String plus, a missing description label, full-price text or plus-tax label appears as
    // the word null in the spoken text. The full price is spoken twice: once inside the label and
    // once on its own.
    val deviceContentDescription =
        psUiState.purchaseSummaryScreenAemContent?.descriptionLabel + " " +
                deviceName + " " + memory + " " + color + " " + fullPriceLabelText + " " +
                fullPrice + " " + psUiState.purchaseSummaryScreenAemContent?.plusTax

    // The monthly sale amount, or an empty string when any part is missing.
    val monthlyPrice =
        device?.price
            ?.priceSummary
            ?.monthlyPrice
            ?.salePrice
            ?.amount
            ?.formatAsCurrency().orEmpty()

    // toString on a missing term gives "null", and a missing frequency prints as null in the
    // template below.
    val contractTerm = device?.price?.priceSummary?.monthlyPrice?.contractTerm.toString()
    val contractFrequency = device?.price?.priceSummary?.monthlyPrice?.contractFrequency
    // For example, a term of 24 and a frequency of months give "for 24 months.".
    val termInfo = "for $contractTerm $contractFrequency."
    // The spoken monthly text is the heading, amount, term text and plus-tax label. The doubled
    // space is kept as written.
    val dueMonthlyContentDescription = psUiState.purchaseSummaryScreenAemContent?.dueMonthlyLabel + " " +
            monthlyPrice + " " + " " + termInfo + " " + psUiState.purchaseSummaryScreenAemContent?.plusTax

    // Due today is the pay-now sale amount, or an empty string.
    val payNowPrice = device?.price?.priceSummary?.payNowPrice?.salePrice?.amount?.formatAsCurrency().orEmpty()

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Device info section (50%)
        Box(
            modifier = Modifier
                .weight(0.50f)
                .padding(start = TMOTheme.spacing.size8),
            contentAlignment = Alignment.CenterStart
        ) {
            // clearAndSetSemantics replaces the semantics of the image and texts with
            // deviceContentDescription.
            Row(
                modifier = Modifier
                    .clearAndSetSemantics {
                        contentDescription = deviceContentDescription
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // An 80-wide slot that fills the row height, with the image at its top centre, so
                // taller text does not pull the image down.
                Box(
                    modifier = Modifier
                        .width(TMOTheme.spacing.size80)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // The image has no description of its own; the block's description covers it.
                    CommerceAsyncImage(
                        imageUrl = device?.imageUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .height(
                                60.dp
                            )
                            .width(
                                60.dp
                            )
                            .widthIn(
                                max = 60.dp
                            )
                            .padding(end = TMOTheme.spacing.size8)
                    )
                }
                Column(
                    modifier = Modifier
                        .padding(vertical = TMOTheme.spacing.size4),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        modifier = Modifier
                            .padding(
                                vertical = TMOTheme.spacing.size4
                            )
                            .testTag("cartItemModel"),
                        text = deviceName,
                        color = TMOTheme.colors.text_primary,
                        style = TMOTheme.types.bodyMdSemibold
                    )
                    // Memory and colour share one line with a bar between them, for example "128GB
                    // | Black". Missing values leave blank sides around the bar.
                    Text(
                        modifier = Modifier
                            .testTag("cartItemColorAndMemory"),
                        text = "$memory | $color",
                        color = TMOTheme.colors.text_primary,
                        style = TMOTheme.types.bodySmRegular
                    )

                    // toString shows "null" if the label template is missing.
                    Text(
                        modifier = Modifier
                            .testTag("cartItemColorAndMemory"),
                        text = fullPriceLabelText.toString(),
                        color = TMOTheme.colors.text_primary,
                        style = TMOTheme.types.bodySmRegular
                    )
                }
            }
        }

        // Due Monthly section (25%)
        DueMonthlyRecurring(
            modifier = Modifier
                .weight(0.25f)
                .padding(
                    horizontal = TMOTheme.spacing.size8,
                    vertical = TMOTheme.spacing.size8
                )
                .clearAndSetSemantics {
                    // The shown amount and term are replaced for accessibility by the one sentence
                    // built above.
                    contentDescription = dueMonthlyContentDescription
                },
            amountText = monthlyPrice,
            contractDurationText = termInfo
        )

        // Pay Now Due Today section (25%)
        DueToday(
            modifier = Modifier.weight(0.25f)
                .padding(end = TMOTheme.spacing.size8),
            alignment = Alignment.CenterEnd,
            state = psUiState,
            amountText = payNowPrice,
        )
    }
}

// The rows below are the purchase summary's own pieces that its screen calls; each follows the
// 0.5 / 0.25 / 0.25 column split of the rows above (description, due monthly, due today).

// The amount due today, right-aligned in its column and read out after the due-today label.
@Composable
fun DueToday(
    state: PurchaseSummaryUiState,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.CenterEnd,
    amountText: String
) {
    // The caller's modifier sets the weight and outer padding, and the alignment places the text
    // in the Box. The default alignment is end-centred.
    Box(modifier = modifier, contentAlignment = alignment) {
        // The cell is read as the due-today heading followed by the amount. An empty amount leaves
        // only the heading.
        Text(
            text = amountText,
            modifier = Modifier
                .padding(horizontal = TMOTheme.spacing.size8, vertical = TMOTheme.spacing.size8)
                .testTag("sectionTitle")
                .semantics {
                    contentDescription = "${state.purchaseSummaryScreenAemContent?.dueTodayLabel} $amountText"
                },
            color = TMOTheme.colors.brand.grayscale900,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Visible,
            style = TMOTheme.types.bodyMdSemibold
        )
    }
}

// The monthly amount with its contract duration under it, right-aligned in its column.
@Composable
fun DueMonthlyRecurring(
    modifier: Modifier = Modifier,
    amountText: String,
    contractDurationText: String
) {
    // Both lines are end-aligned, so the amount and its duration sit flush right in the monthly
    // column.
    Column(modifier = modifier, horizontalAlignment = Alignment.End) {
        Text(
            modifier = Modifier
                .testTag("sectionTitle")
                .padding(start = TMOTheme.spacing.size4),
            text = amountText,
            style = TMOTheme.types.bodyMdRegular,
            color = TMOTheme.colors.brand.grayscale900,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Visible
        )
        // The duration line uses the extra-small style under the amount. Callers pass the finished
        // text, for example "for 24 months.".
        Text(
            modifier = Modifier.testTag("sectionTitle"),
            text = contractDurationText,
            style = TMOTheme.types.bodyXsRegular,
            color = TMOTheme.colors.brand.grayscale900,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Visible
        )
    }
}

// The line the summary is for: the add-a-line title with how its SIM comes, or the upgraded
// line's name and number.
@Composable
fun PurchaseSummaryLineHeader(psUiState: PurchaseSummaryUiState, uiState: CartUiState) {
    // The add-a-line content supplies the title and SIM wording only for add-a-line transactions.
    val addALineFlow = psUiState.purchaseSummaryScreenAemContent?.addALineFlow
    // Add-a-line transactions are the only case that reads the add-a-line content. Every other
    // transaction code uses the line's own name and number.
    val isAddALine = uiState.transactionCode == TransactionCode.ADDALINE
    // The title is the add-a-line title label for add-a-line, and otherwise the line name.
    val title = if (isAddALine) addALineFlow?.titleLabel else uiState.lineName
    // For a non add-a-line transaction the subtitle is the phone number. For add-a-line it is the
    // eSIM label when isFlowESIMJourney is true, and the physical SIM label otherwise.
    val subtitle = if (!isAddALine) uiState.phoneNumber
        else if (isFlowESIMJourney(uiState)) addALineFlow?.activatingByESimLabel
        else addALineFlow?.physicalSimCardLabel
    Column(
        modifier = Modifier.padding(horizontal = TMOTheme.spacing.size16, vertical = TMOTheme.spacing.size8)
    ) {
        // A null or empty title draws nothing, so no blank heading takes up space.
        title?.takeIf { it.isNotEmpty() }?.let {
            Text(
                text = it,
                modifier = Modifier.testTag("deviceLineName"),
                color = TMOTheme.colors.text_primary,
                style = TMOTheme.types.headlineXsStrong
            )
        }
        // A null or empty subtitle is skipped in the same way.
        subtitle?.takeIf { it.isNotEmpty() }?.let {
            Text(
                text = it,
                modifier = Modifier.testTag("deviceLineNumber"),
                color = TMOTheme.colors.text_primary,
                style = TMOTheme.types.bodyMdNormal
            )
        }
    }
}

// The column headings: description, due monthly and due today.
@Composable
fun PurchaseSummaryColumnHeader(psUiState: PurchaseSummaryUiState) {
    // Without content the function returns before drawing, so no header row appears.
    val content = psUiState.purchaseSummaryScreenAemContent ?: return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = TMOTheme.spacing.size8),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each heading is paired with its column weight, so the header uses the same 0.5 / 0.25 /
        // 0.25 split as the rows. The first heading is start-aligned and the others end-aligned.
        listOf(
            content.descriptionLabel to 0.5f,
            content.dueMonthlyLabel to 0.25f,
            content.dueTodayLabel to 0.25f
        ).forEachIndexed { index, (label, weight) ->
            Text(
                text = label,
                modifier = Modifier
                    .weight(weight)
                    .padding(horizontal = TMOTheme.spacing.size8, vertical = TMOTheme.spacing.size8),
                textAlign = if (index == 0) TextAlign.Start else TextAlign.End,
                color = TMOTheme.colors.text_primary,
                style = TMOTheme.types.bodySmStrong
            )
        }
    }
}

// A total row: its label, the monthly total and the total due today.
@Composable
fun PurchaseSummaryTotalRow(
    content: PurchaseSummaryUiState,
    totalLabel: String?,
    monthlyPrice: String,
    payNowPrice: String,
    style: TextStyle
) {
    // Merging the descendants makes the label and the two amounts one accessibility node, read
    // together.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = TMOTheme.spacing.size8)
            .semantics(mergeDescendants = true) {},
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null label shows as an empty string. The caller's style is applied to both the label
        // and the monthly amount.
        Text(
            text = totalLabel.orEmpty(),
            modifier = Modifier
                .weight(0.5f)
                .padding(horizontal = TMOTheme.spacing.size8, vertical = TMOTheme.spacing.size8),
            color = TMOTheme.colors.text_primary,
            style = style
        )
        // The monthly total is spoken as the due-monthly heading followed by the amount.
        Text(
            text = monthlyPrice,
            modifier = Modifier
                .weight(0.25f)
                .padding(horizontal = TMOTheme.spacing.size8, vertical = TMOTheme.spacing.size8)
                .semantics {
                    contentDescription = "${content.purchaseSummaryScreenAemContent?.dueMonthlyLabel} $monthlyPrice"
                },
            textAlign = TextAlign.End,
            color = TMOTheme.colors.brand.grayscale900,
            style = style
        )
        // The due-today total uses the shared cell and its default style, not the style passed in.
        DueToday(content, Modifier.weight(0.25f), Alignment.CenterEnd, payNowPrice)
    }
}

// The outstanding trade-in balance label, with the balance filled into its "%@".
@Composable
fun OutstandingBalance(
    psUiState: PurchaseSummaryUiState,
    outstandingBalance: String,
    modifier: Modifier = Modifier,
    padding: PaddingValues
) {
    // The label comes from the device section. While that content is missing the text below is
    // empty.
    val label = psUiState.purchaseSummaryScreenAemContent?.upgradeFlow?.deviceSection?.outstandingBalanceLabel
    // The given padding is added after the caller's modifier, so it sits inside any size or weight
    // the caller set.
    Column(modifier = modifier.padding(padding)) {
        // The texts inside are merged into one node, and the named properties block supplies any
        // further properties.
        Row(
            modifier = Modifier.semantics(
                mergeDescendants = true,
                properties = PurchaseSummaryScreenOutstandingBalanceClosure2x1
            )
        ) {
            // The "%@" in the label is replaced with the balance text the caller passes.
            Text(
                text = label?.replace("%@", outstandingBalance).orEmpty(),
                modifier = Modifier
                    .padding(horizontal = TMOTheme.spacing.size8, vertical = TMOTheme.spacing.size8)
                    .testTag("cartItemModel"),
                style = TMOTheme.types.bodySmStrong,
                color = TMOTheme.colors.text_primary
            )
        }
    }
}

// The device connection charge label with its "what is this" link; a tap on the block opens the
// connection charge screen.
@Composable
fun DeviceConnectionChargeTextWithLink(
    state: PurchaseSummaryUiState,
    navigateToDDC: () -> Unit,
    modifier: Modifier = Modifier,
    values: PaddingValues,
    onPurChaseSummaryPageModalLoadEvent: (String) -> Unit
) {
    // The connection charge label and the link label both come from the upgrade flow's service
    // section. When either is missing it is shown as an empty string.
    val serviceSection = state.purchaseSummaryScreenAemContent?.upgradeFlow?.serviceSection
    // The whole column is clickable. A click first sends the "Device Connection Charge" event and
    // then calls navigateToDDC, so the event goes out before navigation.
    Column(
        modifier = modifier
            .padding(values)
            .semantics(mergeDescendants = true) {
                // The merged description joins the charge label, the link label and the word
                // "link", so the block is announced as a link.
                contentDescription =
                    "${serviceSection?.deviceConnectionChargeLabel.orEmpty()} ${serviceSection?.whatIsThisLabel.orEmpty()} link"
            }
            .clickable {
                onPurChaseSummaryPageModalLoadEvent("Device Connection Charge")
                navigateToDDC()
            }
    ) {
        // This text's semantics are cleared and set from the named block, so the column's own
        // description is what the merged node presents.
        Text(
            text = serviceSection?.deviceConnectionChargeLabel.orEmpty(),
            modifier = Modifier
                .padding(horizontal = TMOTheme.spacing.size8, vertical = TMOTheme.spacing.size4)
                .clearAndSetSemantics(PurchaseSummaryScreenDeviceConnectionChargeTextWithLinkClosure6x1x1),
            color = TMOTheme.colors.text_primary,
            style = TMOTheme.types.bodySmRegular
        )
        // The link gets its own click value and focus properties. A tap on the column outside the
        // link runs the column's click above.
        TMOLinkButton(
            serviceSection?.whatIsThisLabel.orEmpty(),
            onClick = PurchaseSummaryScreenDeviceConnectionChargeTextWithLinkClosure,
            modifier = Modifier
                .clearAndSetSemantics(PurchaseSummaryScreenDeviceConnectionChargeTextWithLinkClosure6x2x1)
                .focusProperties(PurchaseSummaryScreenDeviceConnectionChargeTextWithLinkClosure6x2x2)
        )
    }
}

// A promotion's monthly credit on the device: its name, the monthly saving for the term, and the
// amount due today.
@Composable
fun PromotionalSavingDetails(
    state: PurchaseSummaryUiState,
    promotionName: String,
    promotionSavings: String,
    term: Int,
    monthlySavings: String
) {
    // The promotion row uses the same three-column split. The left column holds the label and the
    // promotion name.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = TMOTheme.spacing.size8),
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier
                .weight(0.5f)
                .padding(horizontal = TMOTheme.spacing.size8, vertical = TMOTheme.spacing.size8)
        ) {
            // The promotional saving heading appears only when the device-section content exists.
            // The promotion name is always shown.
            state.purchaseSummaryScreenAemContent?.upgradeFlow?.deviceSection?.let {
                Text(
                    text = it.promotionalSavingLabel,
                    style = TMOTheme.types.bodySmStrong,
                    color = TMOTheme.colors.text_primary
                )
            }
            Text(
                text = promotionName,
                modifier = Modifier.testTag("cartItemModel"),
                style = TMOTheme.types.bodySmNormal,
                color = TMOTheme.colors.text_primary
            )
        }
        // The promotionSavings text goes in the monthly column. The term is written into the
        // duration, for example a term of 24 gives "for 24 months.".
        DueMonthlyRecurring(
            modifier = Modifier
                .weight(0.25f)
                .padding(horizontal = TMOTheme.spacing.size8, vertical = TMOTheme.spacing.size8),
            amountText = promotionSavings,
            contractDurationText = "for $term months."
        )
        // The monthlySavings text is the value placed in the due-today column.
        DueToday(state, Modifier.weight(0.25f), Alignment.CenterEnd, monthlySavings)
    }
}

// The protection plan on the order: its name, its monthly price for the term and the amount due
// today.
@Composable
fun ProtectionPlanDetailsView(
    psUiState: PurchaseSummaryUiState,
    familyName: String,
    summary: PriceSummary
) {
    // The plan name takes half the width, and the monthly and due-today cells split the rest.
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = familyName,
            modifier = Modifier
                .weight(0.5f)
                .padding(horizontal = TMOTheme.spacing.size8, vertical = TMOTheme.spacing.size8)
                .testTag("cartItemModel"),
            style = TMOTheme.types.bodySmRegular,
            color = TMOTheme.colors.text_primary
        )
        // The monthly cell shows the plan's monthly sale amount and a duration built from its term
        // and frequency.
        DueMonthlyRecurring(
            modifier = Modifier
                .weight(0.25f)
                .padding(horizontal = TMOTheme.spacing.size8, vertical = TMOTheme.spacing.size8),
            amountText = summary.monthlyPrice.salePrice.amount.formatAsCurrency(),
            contractDurationText = "for ${summary.monthlyPrice.contractTerm} ${summary.monthlyPrice.contractFrequency}."
        )
        // Due today is the plan's pay-now sale amount, formatted as currency.
        DueToday(psUiState, Modifier.weight(0.25f), Alignment.CenterEnd, summary.payNowPrice.salePrice.amount.formatAsCurrency())
    }
}

/**
 * Design-time preview only: an empty add-a-line cart with its summary content still loading, and
 * no-op callbacks.
 */
@Preview(showBackground = true)
@Composable
fun PreviewPurchaseSummaryView(modifier: Modifier = Modifier) {
    // With null summary content every label-driven part is skipped, so the preview shows mainly
    // the data that CartUiState supplies.
    PurchaseSummaryView(
        uiState = CartUiState(phoneNumber = "123-456-7890", transactionCode = TransactionCode.ADDALINE),
        psUiState = PurchaseSummaryUiState(null),
        navigateUp = PurchaseSummaryScreenPreviewPurchaseSummaryViewClosure,
        navigateToDDC = PurchaseSummaryScreenPreviewPurchaseSummaryViewClosure2,
        onPurChaseSummaryPageModalLoadEvent = PurchaseSummaryScreenPreviewPurchaseSummaryViewClosure3
    )
}
