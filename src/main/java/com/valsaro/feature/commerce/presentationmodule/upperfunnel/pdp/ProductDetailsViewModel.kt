/*
 * Drives the product detail screen for a phone family. It reads the family name, flow type and
 * promo id from the saved navigation state, and on creation launches loading of page content,
 * product information and line upgrade data in viewModelScope; promo pricing, the verified
 * trade-in device and review statistics have their own loaders. Loaded pieces reach mutableUiState
 * mostly through updateProductState, which merges each new piece with what the state already holds
 * and passes the full set to updateUiState. Color and storage choices swap the selected variant
 * and re-fetch promo pricing. addSelectionsToCart chains the trade-in lookup into the add-to-cart
 * step, and the analytics methods read manufacturer and model from the current state.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valsaro.core.common.CustomMessageFormatter
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetProductDetailAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import com.valsaro.feature.commerce.domainmodule.promopricing.model.PromoPricingSku
import com.valsaro.feature.commerce.domainmodule.promopricing.usecase.GetProductPromoPricingUseCase
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductDetailStrings
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ReviewStatistics
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ReviewsStrings
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ShippingBlockCopy
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ReviewsRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.AddProductToCartUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.CustomerLineData
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetCustomerLineDetailsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetLineUpgradeDataUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetPriceStringsFromPromoPricingUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetProductInformationUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetSelectedTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.PDPAnalyticsParamsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.ShippingDateEstimateUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.SimpleProduct
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.TradeInAnalyticsParamsUseCase
import com.valsaro.feature.commerce.presentationmodule.accessories.PaymentOption
import com.valsaro.feature.commerce.presentationmodule.components.Paragraph
import com.valsaro.feature.commerce.presentationmodule.components.TextElement
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.DisplayState
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.ProductOptionsState
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.usecase.ApplyUserDeviceSelectionsUseCase
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.usecase.GetProductDetailsForAnalyticsUseCase
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.usecase.NavigateFromPdpUseCase
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.utils.formatPhoneNumber

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * All collaborators come in through the constructor and are internal, so the closure classes
 * passed to collect and flatMap calls can reach them through the view model reference they
 * receive.
 */
class ProductDetailsViewModel(
    internal val savedStateHandle: SavedStateHandle,
    internal val addProductToCartUseCase: AddProductToCartUseCase,
    internal val applyUserDeviceSelectionsUseCase: ApplyUserDeviceSelectionsUseCase,
    internal val productDetailStrings: ProductDetailStrings,
    internal val reviewsStrings: ReviewsStrings,
    internal val shippingDateEstimateUseCase: ShippingDateEstimateUseCase,
    internal val reviewsRepository: ReviewsRepository,
    internal val globalErrorHandler: GlobalErrorHandler,
    internal val navigateFromPdpUseCase: NavigateFromPdpUseCase,
    internal val getProductInformationUseCase: GetProductInformationUseCase,
    internal val getSelectedTradeInDeviceUseCase: GetSelectedTradeInDeviceUseCase,
    internal val getTradeInDeviceUseCase: GetTradeInDeviceUseCase,
    internal val getCustomerLineDetailsUseCase: GetCustomerLineDetailsUseCase,
    internal val getProductPromoPricingUseCase: GetProductPromoPricingUseCase,
    internal val pdpAnalyticsParamsUseCase: PDPAnalyticsParamsUseCase,
    internal val getProductDetailAemContentUseCase: GetProductDetailAemContentUseCase,
    internal val tradeInAnalyticsParamsUseCase: TradeInAnalyticsParamsUseCase,
    internal val commerceGlobalRepository: CommerceGlobalRepository,
    internal val getProductDetailsForAnalyticsUseCase: GetProductDetailsForAnalyticsUseCase,
    internal val getLineUpgradeDataUseCase: GetLineUpgradeDataUseCase
) : ViewModel() {
    internal var pendingRefresh = false

    /**
     * Backed by the saved-state key "tradeInRefreshFlag" and false when the key was never set; it
     * is collected for the whole view model lifetime by the collector started in init.
     */
    internal val tradeInRefreshFlow: StateFlow<Boolean> =
        savedStateHandle.getStateFlow("tradeInRefreshFlag", false)
    internal val mutableUiState = MutableStateFlow(ProductDetailsUiState())
    /**
     * Read-only view of mutableUiState; every change goes through mutableUiState.update so
     * concurrent loaders do not overwrite each other's fields.
     */
    val uiState = mutableUiState.asStateFlow()
    internal var selectedStorageName: String = ""
    internal var selectedColorName: String = ""
    /**
     * Starts as EIP and changes only through updatePaymentOption.
     */
    var paymentOption = PaymentOption.EIP
    internal val pendingEvents = mutableListOf<() -> Unit>()
    /**
     * checkNotNull throws when the navigation argument is missing; the exception is handed to a
     * coroutine along with this view model, and the property falls back to an empty string, so the
     * init block still runs with "" as the family name.
     */
    val productFamilyName: String = try {
        checkNotNull(savedStateHandle.get<String>("familyName"))
    } catch (exception: Exception) {
        viewModelScope.launch(block = ProductDetailsViewModelProductFamilyNameClosure(exception, this))
        ""
    }
    /**
     * Missing flow type becomes "", which trackPdpPageLoad later reports as "Promo First".
     */
    val productFlowType: String = savedStateHandle["flowType"] ?: ""
    /**
     * Same pattern as productFamilyName: a missing promoId is passed to a launched closure and the
     * value becomes "".
     */
    val promoId: String = try {
        checkNotNull(savedStateHandle.get<String>("promoId"))
    } catch (exception: Exception) {
        viewModelScope.launch(block = ProductDetailsViewModelPromoIdFromNavGraphClosure(exception, this))
        ""
    }

    /**
     * Runs after all property initializers above, so productFamilyName and promoId are already
     * resolved (possibly to "") when they are logged and saved.
     */
    init {
        TmoLog.d("PDP VM init - ProductFlow: $productFlowType")
        TmoLog.d("PDP VM init - ProductFamilyName: $productFamilyName")
        TmoLog.d("PDP VM init - PromoId: $promoId")

        commerceGlobalRepository.saveSelectedProductFamilyName(productFamilyName)
        // loadProduct and getSelectedLineUpgradeData each launch their own coroutines, so they run
        // concurrently and return immediately.
        loadProduct()
        getSelectedLineUpgradeData()

        // Observes the trade-in refresh flag for the lifetime of the view model
        viewModelScope.launch {
            tradeInRefreshFlow.collect(TradeInRefreshCollector(this@ProductDetailsViewModel))
        }
    }

    /**
     * Applies up to three updates in order: promo pricing, then product information, then a final
     * update that always runs. The final update sets tradeInInfo, reviewStatistics and
     * promoUiState straight from the arguments, so a null argument clears the stored value;
     * callers that only change one part must pass the current values for the rest, as
     * updateProductState does.
     */
    fun updateUiState(
        productResult: ProductInformation? = null,
        deviceOptionState: ProductOptionsState? = null,
        shippingCopy: Paragraph? = null,
        getItFasterCopy: Paragraph? = null,
        selectedVariant: SimpleProduct? = null,
        tradeInFinal: SelectedTradeInUiState? = null,
        promoUiState: PromotionUiState? = null,
        reviewStatsFinal: ReviewStatistics? = null,
        promoPricingSku: PromoPricingSku? = null
    ) {
        TmoLog.d("pdp", "Update UIstate: tradeIn: $tradeInFinal")
        // Price strings are rebuilt from the SKU pricing only when new pricing is supplied;
        // otherwise the existing prices stay.
        if (promoPricingSku != null) {
            mutableUiState.update {
                it.copy(
                    prices = GetPriceStringsFromPromoPricingUseCase().invoke(promoPricingSku,productDetailStrings),
                    promoPricingSku = promoPricingSku,

                )
            }
        }
        // When product information is given, its images are capped at the first 10, and images,
        // storage and color options come from deviceOptionState; if that is null all three lists
        // become empty.
        if (productResult != null) {
            mutableUiState.update {
                it.copy(
                    productInformation = productResult.copy(
                        productImages = deviceOptionState?.productImages?.take(10)
                            ?: emptyList(),
                        storageOptions = deviceOptionState?.storageOptions ?: emptyList(),
                        colorOptionViewData = deviceOptionState?.colorOptionsViewData
                            ?: emptyList(),
                    )
                )
            }
        }
        // Runs on every call and marks the screen Finished, so any loaded piece, even only review
        // statistics, moves the screen out of Loading.
        mutableUiState.update {
            val shippingBlockCopy = ShippingBlockCopy(
                shippingTitleCopy = null,
                shippingCopy = shippingCopy,
                getItFasterCopy = getItFasterCopy,
                outOfStockCopy = productDetailStrings.productOutOfStock,
                preOrderCopy = productDetailStrings.productPreOrder,
                backOrderCopy = productDetailStrings.productOnBackOrder,
                availabilityStatus = selectedVariant?.availabilityStatus
            )
            // When productResult is null, canAddToCart reads the product already in state, which
            // includes any update applied earlier in this method.
            it.copy(
                displayState = DisplayState.Finished,
                shippingBlockCopy = shippingBlockCopy,
                tradeInInfo = tradeInFinal,
                isContinueButtonEnabled = canAddToCart(productResult ?: uiState.value.productInformation, tradeInFinal),
                reviewStatistics = reviewStatsFinal,
                promoUiState = promoUiState,
                cartErrorMessage = null
            )
        }
    }

    /**
     * Enables the continue button only when the selected variant can be bought and a trade-in
     * decision exists. Example: a purchasable variant with tradeInFinal null gives true && (false
     * || false) = false; with userDenied true it gives true.
     */
    internal fun canAddToCart(
        productResult: ProductInformation,
        tradeInFinal: SelectedTradeInUiState?
    ): Boolean {
        val isAddToCartEnabledForSimpleProduct =
            with(SimpleProduct) { productResult.selectedInfo.product.canBePurchased() }
        // Despite its name, isIneligible holds the trade-in userVerified flag; either a verified
        // or a denied trade-in satisfies the second condition.
        val isIneligible = tradeInFinal?.userVerified ?: false
        val isDenied = tradeInFinal?.userDenied ?: false
        TmoLog.d(
            "pdp",
            "AddToCart button: canBePurchased $isAddToCartEnabledForSimpleProduct, verified $isIneligible , denied $isDenied"
        )
        return isAddToCartEnabledForSimpleProduct && (isIneligible || isDenied)
    }

    /**
     * Merges the supplied pieces with the current state and forwards everything to updateUiState,
     * so a caller can pass a single argument without clearing the others.
     */
    internal fun updateProductState(
        productResult: ProductInformation? = null,
        reviewStatistics: ReviewStatistics? = null,
        tradeInDevice: TradeInDevice? = null,
        promoPricingSku: PromoPricingSku? = null
    ) {
        // A null argument, for example a failed review fetch, keeps the statistics already shown.
        val reviewStatsFinal = reviewStatistics ?: uiState.value.reviewStatistics
        // A new trade-in device is turned into UI state using the IMEI label and value estimate
        // template; without one the current tradeInInfo is kept.
        val tradeInFinal = tradeInDevice?.let {
            SelectedTradeInUiState.fromTradeInDevice(
                it,
                productDetailStrings.imeiLabel,
                productDetailStrings.valueEstimateTemplate
            )
        } ?: uiState.value.tradeInInfo
        // Finds the variant whose sku equals the selected sku. Example: selected sku "B" with
        // variants "A" and "B" yields variant "B"; if no variant matches, or productResult is
        // null, the product already selected in state is used instead.
        val newVariant = productResult?.let {
            val sku = it.selectedInfo.sku
            val simpleProducts = it.allProductOptions?.simpleProducts
            simpleProducts?.find { variant -> variant.sku == sku }
        } ?: uiState.value.productInformation.selectedInfo.product
        // The shipping line is derived from the variant's availability status and its estimated
        // ship date range, with the configured prefix.
        val futureDateCopy = shippingDateEstimateUseCase.invoke(
            availabilityStatus = newVariant?.availabilityStatus,
            newVariant?.estimatedShipDateFrom,
            newVariant?.estimatedShipDateTo,
            prefix = productDetailStrings.estimatedShipDatePrefix
        )
        // The get-it-faster copy is fixed text: bold title, space, body, space, then a link
        // labelled with getItFasterLinkText.
        val shippingBlockCopy = Paragraph(
            TextElement.Bold(productDetailStrings.getItFasterTitle),
            TextElement.Plain(" "),
            TextElement.Plain(productDetailStrings.getItFasterBody),
            TextElement.Plain(" "),
            TextElement.Link("carrier.example", productDetailStrings.getItFasterLinkText)
        )

        // With no productResult this passes an empty list and a null sku; the result is then
        // unused because updateUiState only applies it together with productResult.
        val selectedDeviceSku = productResult?.selectedInfo?.sku
        val allSimpleProducts = productResult?.allProductOptions?.simpleProducts ?: emptyList()
        val deviceOptionState =
            applyUserDeviceSelectionsUseCase.invoke(allSimpleProducts, selectedDeviceSku)

        // promoUiState is passed back unchanged, because updateUiState would otherwise reset it to
        // null.
        updateUiState(
            productResult,
            deviceOptionState,
            shippingCopy = futureDateCopy,
            getItFasterCopy = shippingBlockCopy,
            newVariant,
            tradeInFinal,
            promoUiState = uiState.value.promoUiState,
            reviewStatsFinal = reviewStatsFinal,
            promoPricingSku = promoPricingSku
        )

    }

    /**
     * Returns null without a network call when there is no id, and null when the repository result
     * is a failure, so callers cannot tell a missing id from a failed fetch.
     */
    internal suspend fun fetchReviewStatistics(valdeLioId: String?): ReviewStatistics? {
        if (valdeLioId == null) return null
        return reviewsRepository.retrieveReviewStatistics(
            valdeLioId,
            reviewsStrings
        ).getOrNull()
    }

    /**
     * A null result from the fetch leaves the existing review statistics in place through the
     * fallback in updateProductState.
     */
    internal fun loadProductReviews(productId: String) {
        viewModelScope.launch {
            val reviewStatsFinal = fetchReviewStatistics(productId)
            updateProductState(reviewStatistics = reviewStatsFinal)
        }
    }

    /**
     * Falls back to the static loading-error title and button label when the error carries none;
     * the message is used as given.
     */
    fun showGlobalError(appGlobalError: ApplicationGlobalError) {
        mutableUiState.update {
            val errorState = ErrorState(
                title = appGlobalError.title ?: it.staticLabelStrings.loadingErrorTitle,
                body = appGlobalError.message,
                buttonText = appGlobalError.cta ?: it.staticLabelStrings.loadingErrorButtonLabel
            )
            // Replaces the whole screen with the error state and disables the continue button so
            // no cart action can start from it.
            it.copy(
                displayState = DisplayState.FullScreenError(errorState),
                isContinueButtonEnabled = false
            )
        }
    }

    /**
     * Each call launches a new collection; chooseColorOption and chooseStorageOption call this
     * after every successful variant change.
     */
    internal fun loadPromoPricing() {
        viewModelScope.launch {
            TmoLog.d("pdp getting PromoPricing...")
            getProductPromoPricingUseCase.invoke()
                .collect(ProductDetailsViewModelGetPromoPricingClosure1x1(this@ProductDetailsViewModel))
        }
    }

    /**
     * Collects the selected trade-in device flow in a new coroutine; results are handled by the
     * closure, which receives this view model.
     */
    internal fun loadVerifiedTradeInDevice() {
        viewModelScope.launch {
            getSelectedTradeInDeviceUseCase.invoke()
                .collect(ProductDetailsViewModelGetVerifiedTradeInDeviceClosure1x1(this@ProductDetailsViewModel))
        }
    }

    fun updatePaymentOption(paymentOptionValue: PaymentOption) {
        this.paymentOption = paymentOptionValue
    }

    /**
     * Started from init; the line upgrade flow is collected in its own coroutine so it does not
     * wait for product loading.
     */
    fun getSelectedLineUpgradeData() {
        viewModelScope.launch {
            getLineUpgradeDataUseCase.invoke()
                .collect(ProductDetailsViewModelGetSelectedLineUpgradeDataClosure1x1(this@ProductDetailsViewModel))
        }

    }

    /**
     * Clears both promo dialog flags at once, so dismissing hides whichever dialog was shown.
     */
    fun dismissPromoDialog() {
        mutableUiState.update {
            it.copy(promoDialogPartialEligible = false, promoDialogNotEligible = false)
        }
    }

    /**
     * The closed state is stored in the repository as well as the UI state.
     */
    fun closePromotionalDetails() {
        commerceGlobalRepository.setPromotionDetails(false)
        mutableUiState.update {
            it.copy(promoBottomSheetEligible = false)
        }
    }

    /**
     * Page content loading is started first and runs in its own coroutine, independent of the
     * product information chain below.
     */
    internal fun loadProduct() {

        loadProductDetailAemContent()

        viewModelScope.launch {
            // Product information is requested for the saved family name in the "CELLPHONES"
            // category; each result is flat-mapped through one closure and the combined results
            // are collected by another.
            getProductInformationUseCase.invoke(
                familyName = productFamilyName,
                "CELLPHONES"
            ).dataResultFlatMapConcat(ProductDetailsViewModelLoadClosure1x1(this@ProductDetailsViewModel))
                .collect(ProductDetailsViewModelLoadClosure1x2(this@ProductDetailsViewModel))
        }
    }

    /**
     * Shows Loading before reloading; the screen leaves Loading again when a later updateUiState
     * or showGlobalError sets a new display state.
     */
    fun reloadUiState() {
        mutableUiState.update {
            it.copy(displayState = DisplayState.Loading)
        }
        // loadProduct only launches coroutines, so wrapping it in launch just defers the start by
        // one dispatch.
        viewModelScope.launch {
            loadProduct()
        }
    }

    /**
     * Builds the line header from the customer's data using the configured templates; the
     * line-owner name is a plain first-name, space, last-name join.
     */
    internal fun buildLineInformation(
        customerLineData: CustomerLineData,
        productDetailStrings: ProductDetailStrings,
    ): LineInformation {
        val title = CustomMessageFormatter.format(
            productDetailStrings.lineDetailsTitleTemplate,
            mapOf(
                "firstName" to customerLineData.firstName,
                "lastName" to customerLineData.lastName
            )
        )
        // An empty model string is the signal for no current device, in which case the subtitle is
        // only the formatted number.
        val subtitle = if (customerLineData.subscriberDeviceDetails.model.isEmpty()) {
            // If there is no current device, just show the phone number
            formatPhoneNumber(customerLineData.phoneNumber)
        } else {
            CustomMessageFormatter.format(
                productDetailStrings.lineDetailsSubtitleTemplate,
                mapOf(
                    "model" to customerLineData.subscriberDeviceDetails.model,
                    "phoneNumber" to formatPhoneNumber(customerLineData.phoneNumber)
                )
            )
        }
        // Concatenated directly, so an empty first or last name leaves a leading or trailing
        // space.
        val itemName = customerLineData.firstName + " " + customerLineData.lastName
        return LineInformation(title, subtitle, itemName)
    }

    /**
     * Produces one styled string: the title in semibold, then a space and the description in
     * normal weight.
     */
    internal fun buildNextStepText(
        nextStepTitleText: String,
        nextStepDescriptionText: String
    ): AnnotatedString =
        buildAnnotatedString {
            withStyle(style = SpanStyle(fontWeight = FontWeight.SemiBold)) {
                append(nextStepTitleText)
            }
            withStyle(style = SpanStyle(fontWeight = FontWeight.Normal)) {
                append(" ")
                append(nextStepDescriptionText)
            }
        }

    /**
     * Only sets the message; it is cleared again by the next updateUiState or when
     * addSelectionsToCart starts.
     */
    fun showCartError() {
        mutableUiState.update {
            it.copy(
                cartErrorMessage = productDetailStrings.cartError
            )
        }
    }

    /**
     * Does nothing unless a sku is currently selected and a variant exists with the same other
     * options and the given color.
     */
    fun chooseColorOption(colorName: String) {
        uiState.value.productInformation.selectedInfo.sku?.let { productSku ->
            val selectedColorSimpleProduct =
                uiState.value.productInformation.allProductOptions
                    ?.simpleProductWithColor(productSku, colorName)
            // The chosen sku is saved in the background while the UI switches to the new variant
            // at once.
            selectedColorSimpleProduct?.sku?.let {
                viewModelScope.launch {
                    commerceGlobalRepository.saveSelectedDeviceSku(it)
                }
                // Only productResult is passed, so review statistics, trade-in info and promo
                // state are kept from the current state.
                updateProductState(

                    productResult =
                        uiState.value.productInformation.copy(
                            selectedInfo = uiState.value.productInformation.selectedInfo.copy(
                                sku = it,
                                product = selectedColorSimpleProduct
                            )
                        )
                )
                // Pricing depends on the sku, so it is fetched again after every successful
                // variant change.
                loadPromoPricing()
            }
        }
    }

    /**
     * Mirrors chooseColorOption but looks up the variant by storage; no match or no selected sku
     * leaves the state unchanged.
     */
    fun chooseStorageOption(storageName: String) {

        uiState.value.productInformation.selectedInfo.sku?.let { productSku ->
            val selectedColorSimpleProduct =
                uiState.value.productInformation.allProductOptions
                    ?.simpleProductWithStorage(productSku, storageName)
            // The local name says color, but it holds the variant found by storage.
            selectedColorSimpleProduct?.let {
                it.sku?.let { simpleSKU ->
                    viewModelScope.launch {
                        commerceGlobalRepository.saveSelectedDeviceSku(simpleSKU)
                    }
                    updateProductState(
                        productResult =
                            uiState.value.productInformation.copy(
                                selectedInfo = uiState.value.productInformation.selectedInfo.copy(
                                    sku = simpleSKU,
                                    product = selectedColorSimpleProduct
                                )
                            )
                    )
                    loadPromoPricing()
                }
            }
        }
    }

    /**
     * The three callbacks are handed to the collecting closure, which chooses the next screen from
     * the add-to-cart outcome.
     */
    fun addSelectionsToCart(
        navigateToProtectionPlan: (String, String) -> Unit,
        navigateToAccessories: () -> Unit,
        navigateToReviewCart: () -> Unit
    ) {
        viewModelScope.launch {
            // clear the cartError
            mutableUiState.update { state ->
                state.copy(
                    cartErrorMessage = null,
                    isCartLoading = true
                )
            }
            // Returns before contacting any use case when the product options have not loaded yet.
            if (uiState.value.productInformation.allProductOptions == null) return@launch
            val simpleProductSKU = uiState.value.productInformation.selectedInfo.sku
            // Falls back to an empty string when no line information has been loaded.
            val msisdn = uiState.value.lineInformation?.lineUserName ?: ""
            // The trade-in lookup runs first and its result is flat-mapped, together with the
            // selected sku and line value, into the cart step.
            getSelectedTradeInDeviceUseCase.invoke()
                .dataResultFlatMapConcat(
                    ProductDetailsViewModelAddSelectionsToCartClosure1x2(
                        this@ProductDetailsViewModel,
                        simpleProductSKU,
                        msisdn
                    )
                )
                .collect(
                    ProductDetailsViewModelAddSelectionsToCartClosure1x3(
                        this@ProductDetailsViewModel,
                        navigateToProtectionPlan,
                        navigateToAccessories,
                        navigateToReviewCart
                    )
                )
        }
    }

    // Helper function to get outstanding balance for a specific serial number
    fun getOutstandingBalance(serialNumber: String, customerLineData: CustomerLineData?): Double {
        // Uses the first finance entry with a matching serial number; no customer data, no finance
        // list or no match gives 0.0.
        return customerLineData?.deviceFinance?.find { 
            it.serialNumber == serialNumber 
        }?.installmentBalance ?: 0.0
    }

    // Analytic
    fun pdpSetReviewPageNameAnalyticsParams() {
        // Sets the review page name without firing an event.
        pdpAnalyticsParamsUseCase.reviewPageName = "PDP"
    }

    /**
     * Reports the specifications modal using the "manufacturer model" label built from the current
     * state.
     */
    fun pdpSpecificationModelAnalyticsParams() {
        pdpAnalyticsParamsUseCase.invokePDPModelPageLoadEvent(
            "Cell Phone Detail",
            "UPGRADE Intent",
            uiState.value.productInformation.manufacturerName + " " + uiState.value.productInformation.modelName,
            "Specifications"
        )
    }

    /**
     * Same event as onPdpPromotionTermsEvent, with the modal name supplied by the caller.
     */
    fun onPdpPromotionUpdateEvent(modalName: String) {
        pdpAnalyticsParamsUseCase.invokePDPModelPageLoadEvent(
            "Cell Phone Detail",
            "UPGRADE Intent",
            uiState.value.productInformation.manufacturerName + " " + uiState.value.productInformation.modelName,
            modalName
        )
    }

    fun onPdpPromotionTermsEvent(modalName: String) {
        pdpAnalyticsParamsUseCase.invokePDPModelPageLoadEvent(
            "Cell Phone Detail",
            "UPGRADE Intent",
            uiState.value.productInformation.manufacturerName + " " + uiState.value.productInformation.modelName,
            modalName
        )
    }

    /**
     * Sets both page names before firing the page load event, so later review and modal events
     * reuse them.
     */
    internal fun trackPdpPageLoad(productWithOption: ProductInformation, productFlowType: String) {
        pdpAnalyticsParamsUseCase.reviewPageName = "PDP"
        pdpAnalyticsParamsUseCase.pageNameForAnalytic = (
            productWithOption.manufacturerName + " " + productWithOption.modelName
        )
        // The flow type argument falls back to "Promo First" when empty, which is the case when
        // the navigation argument was missing.
        pdpAnalyticsParamsUseCase.invokePDPPageLoadEvent(
            "Cell Phone Detail",
            "UPGRADE Intent",
            productWithOption.manufacturerName + " " + productWithOption.modelName,
            productFlowType.ifEmpty { "Promo First" },
            getProductDetailsForAnalyticsUseCase.invoke(productWithOption)
        )
    }

    /**
     * Fires the button click event through the trade-in analytics use case rather than the PDP
     * one, with the same page labels.
     */
    fun onButtonClickAnalyticEvent() {
        tradeInAnalyticsParamsUseCase.invokeOnButtonClickEvent(
            "Cell Phone Detail",
            "UPGRADE Intent",
            uiState.value.productInformation.manufacturerName + " " + uiState.value.productInformation.modelName
        )
    }

    /**
     * Passes the cart returned from the add-to-cart step along with the page labels and the "Add
     * to Cart" action name.
     */
    fun onAddToCartAnalyticsEvent(cartObj: Cart) {
        pdpAnalyticsParamsUseCase.invokeAddToCartEvent(
            cartObj,
            "Cell Phone Detail",
            "UPGRADE Intent",
            uiState.value.productInformation.manufacturerName + " " + uiState.value.productInformation.modelName,
            "Add to Cart"
        )
    }

    /**
     * Called first by loadProduct; the content flow is collected in its own coroutine and handled
     * by a closure that receives this view model.
     */
    internal fun loadProductDetailAemContent() {
        viewModelScope.launch {
            getProductDetailAemContentUseCase.invoke()
                .collect(ProductDetailsViewModelGetProductDetailAemContentClosure1x1(this@ProductDetailsViewModel))
        }
    }
}
