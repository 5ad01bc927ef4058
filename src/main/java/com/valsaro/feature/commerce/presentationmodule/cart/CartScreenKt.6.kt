package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.valsaro.feature.commerce.domainmodule.cart.model.Accessory
import com.valsaro.feature.commerce.domainmodule.cart.model.CartPlan
import com.valsaro.feature.commerce.domainmodule.cart.model.CurrentCharges
import com.valsaro.feature.commerce.domainmodule.cart.model.DataOptions
import com.valsaro.feature.commerce.domainmodule.cart.model.Deposit
import com.valsaro.feature.commerce.domainmodule.cart.model.MonthlyPrice
import com.valsaro.feature.commerce.domainmodule.cart.model.PlanPrice
import com.valsaro.feature.commerce.domainmodule.cart.model.Price
import com.valsaro.feature.commerce.domainmodule.cart.model.PriceSummary
import com.valsaro.feature.commerce.domainmodule.cart.model.Taxes
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.AddressType
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddressType
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Store
import com.valsaro.feature.commerce.domainmodule.common.model.PriceItem
import com.valsaro.feature.commerce.domainmodule.common.model.Pricing
import org.koin.androidx.compose.koinViewModel

// Runs the checkout flow for the cart's transaction type (add a line or upgrade).
fun handleCheckout(
    viewModel: CartViewModel,
    onCartCheckoutEvent: (CartQuote?) -> Unit,
    uiState: CartUiState,
    onAgreementButtonClicked: () -> Unit,
    onNavigateToPlaceOrder: () -> Unit,
    onContinueButtonClicked: () -> Unit,
) {
    // Both calls run before the transaction code is checked, so checkout is reported for every
    // cart, including ones that are neither ADDALINE nor UPGRADE. The callback gets the quote
    // exactly as uiState holds it, which may be null.
    viewModel.onCheckOut()
    onCartCheckoutEvent(uiState.cartQuote)

    // The two transaction checks are separate ifs, not else-if. A code that matched both would run
    // both branches; a code matching neither does nothing after the checkout report.
    if (uiState.transactionCode == TransactionCode.ADDALINE) {
        viewModel.updateAddress()
        // Add-a-line always continues here, with no store-pickup or EIP branching. The address
        // update is issued just before the navigation callback.
        onContinueButtonClicked.invoke()
    }


    if (uiState.transactionCode == TransactionCode.UPGRADE) {
        // The cart state is saved before branching, so both the inventory path and the address
        // path start from the same snapshot of uiState.
        viewModel.onSaveSelectedCartState(uiState)
        // Only the first line's device is looked at. An empty or null lines list gives a null UPC,
        // which sends the flow to the address path.
        val device = uiState.linesList?.firstOrNull()?.device
        val upcCode = device?.upc
        // The selected store's id is passed as the store id list for the inventory lookup.
        val sequence = uiState.selectedStore?.id
        val isStorePickupSelected = uiState.isStorePickupSelected

        // The inventory lookup needs all three: store pickup selected, a non-empty UPC and a
        // non-empty store id. If pickup is selected but either value is missing or empty, this
        // falls through to the shipping-address path rather than stopping.
        if (isStorePickupSelected && !upcCode.isNullOrEmpty() && !sequence.isNullOrEmpty()) {
            // On this path no navigation callback runs here. Moving on is left to whatever handles
            // the inventory result.
            viewModel.getInventoryDetail(
                storeIds = listOf(sequence),
                upcCodes = listOf(upcCode)
            )
        } else {
            viewModel.updateAddress()
            // The agreement step is needed if the order itself is EIP or any accessory picked the
            // "EIP" pricing option. A null accessory list counts as false, because of the == true
            // comparison. For example, isEipOrder = false with one accessory set to "EIP" still
            // leads to the agreement screen.
            if (uiState.isEipOrder || uiState.accessories?.any { it.selectedPricingOption == "EIP" } == true) {
                onAgreementButtonClicked.invoke()
            } else {
                // This is reached only when nothing in the order is EIP.
                onNavigateToPlaceOrder.invoke()
            }
        }
    }

}

/**
 * This preview feeds CartScreen a fixed state: loading shown, EIP order on, pickup off, one
 * accessory priced at $49.99 over 12 months. It covers the loading layout and the EIP-related
 * rendering.
 */
@Composable
@Preview(showBackground = true)
internal fun PreviewCartScreen() {
    // The view model comes from koinViewModel(), so the preview relies on Koin being able to
    // supply CartViewModel when it renders. All callbacks are separate closure objects, so none of
    // them leads anywhere in the preview.
    CartScreen(
        showLoading = true,
        uiState = CartUiState(
            userName = "username",
            mobileNumber = "123-456-7890",
            myProfile = null,
            allStore = null,
            isStorePickupSelected = false,
            isEipOrder = true,
            selectedPlan = CartPlan(
                label = "Voice Text Data",
                monthData = DataOptions(
                    hasOptions = false,
                    mon24 = "",
                    mon36 = "",
                    mon48 = "",
                    value = ""
                ),
                description = "The Magenta® 1.0 plan includes unlimited talk,text and smartphone data on our network with 5G access and taxes and fees included,free Scam Shield,3GB of high-speed mobile hotspot data,texting and up to 5GB of high-speed data in Austria,Croatia,Czech Republic,Germany,Hungary,Poland,Slovakia,Macedonia,Montenegro,Romania,and Greece. Unlimited texting and data up to 256kbps speeds in 215+ countries and destinations. 4 full-flight wi-fi sessions with streaming a year where available,plus in-flight texting and 1 hour of Wi-Fi on other flights. Also included,unlimited talk,text,and data in Mexico and Canada with up to 5GB of high-speed data (then 2G speeds). Use AutoPay to get $5 off each line of service up to 8 lines. AutoPay discount requires debit card or bank account. Capable device for 5G. Coverage not available in some areas. During congestion,customers on this plan using >50GB/mo. may notice reduced speeds until next bill cycle due to data prioritization. Video typically streams on smartphone/tablet at SD quality.",
                imageUrl = "Magenta 1.0",
                promotionCode = "gi2tembwmrsteljzmztdcljumjrgkllcgrtdellfgjrdayjzhbsdgobrhe=",
                legalLink = "N",
                providerName = "Acme Wireless",
                planCategory = "MAGENTA",
                bandName = "",
                displayName = "Magenta 1.0",
                category = "Voice",
                chargeFreq = "Regular",
                price = PlanPrice(
                    deposit = Deposit(
                        activationFeeWaivedYN = true,
                        serviceUpFront = PriceItem(0.0, "$0.00"),
                        taxesAndFees = PriceItem(0.0, "$0.00")
                    ),
                    priceSummary = PriceSummary(
                        monthlyPrice = MonthlyPrice(
                            duration = 0,
                            units = "0",
                            totalMonthlyServicePrice = PriceItem(0.0, "$0.00"),
                            dueMonthlyAmount = PriceItem(0.0, "$0.00")
                        ),
                        monthlyDetailedPrice = Pricing(
                            regular = PriceItem(0.0, "$0.00"),
                            current = PriceItem(0.0, "$0.00")
                        ),
                        oneTimeDetailedPrice = Taxes(
                            estimatedTodayMonthlyTaxes = Pricing(
                                regular = PriceItem(0.0, "$0.00"),
                                current = PriceItem(0.0, "$0.00")
                            )
                        )
                    )
                ),
                chargeCycle = 1,
                userPlan = emptyList(),
                isCustomPlan = true,
                segment = "MAGENTA"
            ),
            userAddress = ProfileAddress(
                firstName = "Jane",
                lastName = "Doe",
                address = "123 Main St",
                country = "USA",
                state = "PA",
                city = "Springfield",
                zipCode = "12345",
                addressType = listOf(
                    ProfileAddressType(
                        addressTypeName = "",
                        addressTypeCode = "",
                        customerCategoryType = AddressType.SHIPPING
                    )
                ),
                customerId = "",
                customerName = "Jane Doe"
            ),
            creditInquiry = CurrentCharges(
                currentCharges = PriceItem(0.0, "35"),
            ),
            accessories = listOf(
                Accessory(
                    availability = "Available",
                    cartItemId = "",
                    cartLocationId = "",
                    colorCodeHex = "",
                    colorDescription = "Chalk Pink",
                    depositAmount = "",
                    depositAmountDisplay = "",
                    description = "",
                    displayImageUrl = "Apple Silicone Case \nwith MagSafe",
                    imageUrl = "",
                    legalDisclaimer = "",
                    listPriceDisplay = "",
                    orderStatus = "",
                    paymentTerms = "",
                    paymentTermsDisplay = "",
                    paymentTermsMonths = "",
                    paymentTermsMonthsDisplay = "",
                    displayName = "",
                    pricing = Price(
                        pricing = Pricing(
                            regular = PriceItem(amount = 49.99, label = "$49.99"),
                            current = PriceItem(amount = 49.99, label = "$49.99")
                        ),
                        summary = PriceSummary(
                            monthlyPrice = MonthlyPrice(
                                duration = 12,
                                units = "months",
                                totalMonthlyServicePrice = PriceItem(amount = 49.99, label = "$49.99"),
                                dueMonthlyAmount = PriceItem(amount = 49.99, label = "$49.99")
                            ),
                            monthlyDetailedPrice = Pricing(
                                regular = PriceItem(amount = 49.99, label = "$49.99"),
                                current = PriceItem(amount = 49.99, label = "$49.99")
                            ),
                            oneTimeDetailedPrice = Taxes(
                                estimatedTodayMonthlyTaxes = Pricing(
                                    regular = PriceItem(amount = 0.0, label = "$0.00"),
                                    current = PriceItem(amount = 0.0, label = "$0.00")
                                )
                            )
                        ),
                        promo = emptyList()
                    ),
                    quantity = 1,
                    rebateEligible = "",
                    sequence = "",
                    taxCode = "",
                    upc = ""
                )
            )
        ),
        showTabLoading = false,
        onIsFailed = CartScreenPreviewCartScreenClosure,
        onRemoveAccessory = CartScreenPreviewCartScreenClosure2,
        onUpdateAccessoryQuantity = CartScreenPreviewCartScreenClosure3,
        onRemoveDevice = CartScreenPreviewCartScreenClosure4,
        onRemoveSprintDeviceAndPlan = CartScreenPreviewCartScreenClosure5,
        onChangePlan = CartScreenPreviewCartScreenClosure6,
        onChangeDevice = CartScreenPreviewCartScreenClosure7,
        onPageOpenAPICall = CartScreenPreviewCartScreenClosure8,
        onAgreementButtonClicked = CartScreenPreviewCartScreenClosure9,
        viewModel = koinViewModel(),
        storeData = Store(),
        onAddNewStore = CartScreenPreviewCartScreenClosure10,
        onNavigateToPlaceOrder = CartScreenPreviewCartScreenClosure11,
        onPlanSelection = CartScreenPreviewCartScreenClosure12,
        onDeviceSelection = CartScreenPreviewCartScreenClosure13,
        onContinueButtonClicked = CartScreenPreviewCartScreenClosure14,
        onNavigateToMyStuff = CartScreenPreviewCartScreenClosure15
    )
}
