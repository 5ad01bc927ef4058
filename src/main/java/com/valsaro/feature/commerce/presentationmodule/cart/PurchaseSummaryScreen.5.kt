package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme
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

/**
 * Design-time preview only. It builds a CartUiState from fixed sample values so the summary layout
 * can be seen without live cart data. The plan prices are all zero. The single accessory carries
 * 49.99 for each monthly and recurring price over a 12 "months" term. The plan description is
 * deliberately very long, which exercises text wrapping in the plan section.
 */
@Preview(showBackground = true)
@Composable
fun PreviewPurchaseSummaryView(modifier: Modifier = Modifier) {
    // PurchaseSummaryUiState is given null, and the promo-code and consent callbacks are no-ops.
    // The preview therefore renders static content, and taps or typing in it change nothing.
    PurchaseSummaryView(
        cartUiState = CartUiState(
            username = "username",
            phoneNumber = "123-456-7890",
            isPlanChanged = true,
            cartPlan = CartPlan(
                name = "Voice Text Data",
                dataOptions = DataOptions(false, "", "", "", ""),
                description = "The Magenta® 1.0 plan includes unlimited talk,text and smartphone data on our network with 5G access and taxes and fees included,free Scam Shield,3GB of high-speed mobile hotspot data,texting and up to 5GB of high-speed data in Austria,Croatia,Czech Republic,Germany,Hungary,Poland,Slovakia,Macedonia,Montenegro,Romania,and Greece. Unlimited texting and data up to 256kbps speeds in 215+ countries and destinations. 4 full-flight wi-fi sessions with streaming a year where available,plus in-flight texting and 1 hour of Wi-Fi on other flights. Also included,unlimited talk,text,and data in Mexico and Canada with up to 5GB of high-speed data (then 2G speeds). Use AutoPay to get \$5 off each line of service up to 8 lines. AutoPay discount requires debit card or bank account. Capable device for 5G. Coverage not available in some areas. During congestion,customers on this plan using >50GB/mo. may notice reduced speeds until next bill cycle due to data prioritization. Video typically streams on smartphone/tablet at SD quality.",
                displayName = "Magenta 1.0",
                productSeatId = "gi2tembwmrsteljzmztdcljumjrgkllcgrtdellfgjrdayjzhbsdgobrhe=",
                isEuicc = "N",
                manufacturerMake = "Northwind",
                manufacturerModel = "MAGENTA",
                manufacturerSKU = "",
                modelName = "Magenta 1.0",
                productType = "Voice",
                purchaseType = "Regular",
                planPrice = PlanPrice(
                    deposit = Deposit(true, PriceItem(0.0, "\$0.00"), PriceItem(0.0, "\$0.00")),
                    priceSummary = PriceSummary(
                        monthlyPrice = MonthlyPrice(
                            0,
                            "0",
                            discountedMonthlyRecurringPricePerLine = PriceItem(0.0, "\$0.00"),
                            monthlyRecurringPricePerLine = PriceItem(0.0, "\$0.00")
                        ),
                        recurringFees = Pricing(PriceItem(0.0, "\$0.00"), PriceItem(0.0, "\$0.00")),
                        Taxes(Pricing(PriceItem(0.0, "\$0.00"), PriceItem(0.0, "\$0.00")))
                    )
                ),
                quantity = 1,
                extendedEligibilityStatus = listOf(),
                hasSIMKit = true,
                offerId = "MAGENTA"
            ),
            shippingAddress = ProfileAddress(
                firstName = "Jane",
                lastName = "Doe",
                "1 Sample St",
                "USA",
                "PA",
                "Sampleville",
                "00000",
                totalAddresses = listOf(
                    ProfileAddressType(
                        "",
                        "",
                        addressType = AddressType.SHIPPING
                    )
                ),
                "",
                "Jane Doe"
            ),
            currentCharges = CurrentCharges(
                currentPrice = PriceItem(0.0, "35")
            ),
            selectedAccessories = listOf(
                Accessory(
                    "Available",
                    "",
                    "",
                    "",
                    color = "Chalk Pink",
                    "",
                    "",
                    "",
                    accessoryName = "Apple Silicone Case \nwith MagSafe",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    accessoryPrice = Price(
                        pricing = Pricing(
                            monthlyRecurringPricePerLine = PriceItem(49.99, "\$49.99"),
                            discountedMonthlyRecurringPricePerLine = PriceItem(49.99, "\$49.99")
                        ),
                        priceSummary = PriceSummary(
                            monthlyPrice = MonthlyPrice(
                                12,
                                "months",
                                discountedMonthlyRecurringPricePerLine = PriceItem(49.99, "\$49.99"),
                                monthlyRecurringPricePerLine = PriceItem(49.99, "\$49.99")
                            ),
                            recurringFees = Pricing(
                                monthlyRecurringPricePerLine = PriceItem(49.99, "\$49.99"),
                                discountedMonthlyRecurringPricePerLine = PriceItem(49.99, "\$49.99")
                            ),
                            taxes = Taxes(Pricing(PriceItem(0.0, "\$0.00"), PriceItem(0.0, "\$0.00")))
                        ),
                        emptyList<Promotion>()
                    ),
                    1,
                    "",
                    "",
                    "",
                    ""
                )
            )
        ),
        purchaseSummaryUiState = PurchaseSummaryUiState(null),
        onPromoCodeChange = {},
        onApplyPromoCodeClick = {},
        onContactUsConsentClicked = {}
    )
}

/**
 * Shows one pre-formatted savings line in a rounded, grey-filled box. The caller supplies the full
 * label text, and nothing here formats or checks it. An empty label still draws the box, sized by
 * the text padding alone.
 */
@Composable
fun PromotionTotalSavingsView(savingLabel: String) {
    // Modifier order matters here. The padding comes first, so the 16dp gap sits outside the
    // border and the grey fill instead of inside them. The border and the background share the
    // same 4dp rounded shape, so the outline follows the filled corners. The border is drawn over
    // the background, so the light grey outline stays visible on top of the fill. Moving padding
    // after these two would paint the fill and border out to the full width and put the spacing
    // inside the box.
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
        // spacedBy only adds space between children. With the single Text below, the 4dp gap has
        // no effect until a second child is added. CenterHorizontally centres children only within
        // this inner column's own width, and that width comes from its content.
        Column(
            verticalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size4, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // No maxLines is set, so a long savings label wraps onto more lines rather than being
            // cut off. With TextOverflow.Visible, any text that still doesn't fit is drawn past
            // its bounds instead of ending in an ellipsis. The 18dp start and end padding keeps
            // wrapped lines away from the rounded border. The 16dp top and bottom padding gives
            // the box its height around the text.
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
