/*
 * Builds the commerce navigation graph and the NavController helpers that move between its
 * screens. Each destination is registered with a route from CommerceDestinationRoutes, and each
 * screen callback is wired to a navigateTo… extension that builds a route string and calls
 * navigate. Values passed to commerceNavigationGraph become default argument values, so a
 * destination reached without an argument still gets one. Several destinations copy their
 * arguments into the back stack entry's savedStateHandle before showing their route composable.
 * CTA and deep-link URLs are parsed into a last path segment and query parameters, then mapped to
 * the product list, product details or a generic web view route.
 */
package com.valsaro.feature.commerce.presentationmodule.navigation

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import com.valsaro.feature.commerce.extensions.isDebugFlavor
import com.valsaro.feature.commerce.presentationmodule.aal.IMEIValidationRoute
import com.valsaro.feature.commerce.presentationmodule.aal.navigation.navigateToRatePlanChange
import com.valsaro.feature.commerce.presentationmodule.aal.navigation.rpcScreenNavigation
import com.valsaro.feature.commerce.presentationmodule.accessories.navigation.accessoriesNavigationGraph
import com.valsaro.feature.commerce.presentationmodule.accessories.navigation.navigateToAccessories
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.addAddressesScreenNavigation
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.agreementScreenNavigation
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.cartScreenNavigation
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.editShippingAddressNavigation
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.navigateToAddAddresses
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.navigateToAgreement
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.navigateToCart
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.navigateToEditShippingAddressScreen
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.navigateToReviewWeb
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.navigateToVerifyAddresses
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.ppuAddressScreenNavigation
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.protectionPlanNavigation
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.reviewWebNaviagtion
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.verifyAddressesScreenNavigation
import com.valsaro.feature.commerce.presentationmodule.checkout.CheckoutRoute
import com.valsaro.feature.commerce.presentationmodule.checkout.navigation.checkoutAddPaymentNavigation
import com.valsaro.feature.commerce.presentationmodule.checkout.navigation.navigateToOrderConfirmation
import com.valsaro.feature.commerce.presentationmodule.checkout.navigation.navigateToOrderWebView
import com.valsaro.feature.commerce.presentationmodule.checkout.navigation.navigateToPlaceYourOrder
import com.valsaro.feature.commerce.presentationmodule.checkout.navigation.orderConfirmationScreenNavigation
import com.valsaro.feature.commerce.presentationmodule.checkout.navigation.orderConfirmationWebLinkScreenNavigation
import com.valsaro.feature.commerce.presentationmodule.checkout.navigation.placeOrderScreenNavigation
import com.valsaro.feature.commerce.presentationmodule.components.CommerceDebugMenuScreenRoute
import com.valsaro.feature.commerce.presentationmodule.landing.navigation.landingScreenNavigation
import com.valsaro.feature.commerce.presentationmodule.landing.navigation.landingWebViewNavigation
import com.valsaro.feature.commerce.presentationmodule.landing.navigation.navigateToWebView
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes.CART_DATALAYER_DEMO
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes.CHECKOUT
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes.DEBUG_MENU
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes.DEVICE_CONDITION_FAQ
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes.EDIT_ADDRESS
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes.IMEI_VALIDATION
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes.PRODUCT_DETAILS
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes.PRODUCT_LIST
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes.PURCHASE_COMPLETE
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes.REVIEWS
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes.SPECIFICATIONS
import com.valsaro.feature.commerce.presentationmodule.payment.navigateToPaymentSDKView
import com.valsaro.feature.commerce.presentationmodule.payment.paymentSdkNavigation
import com.valsaro.feature.commerce.presentationmodule.plp.ProductListRoute
import com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen.tradeInQuestionareNavigation
import com.valsaro.feature.commerce.presentationmodule.tradein.common.tradeInDeviceConditionDetailsScreen.deviceConditionDetailsNavigation
import com.valsaro.feature.commerce.presentationmodule.tradein.common.tradeInDeviceConditionFAQScreen.DeviceConditionFAQWebRoute
import com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen.editTradeInDeviceNavigation
import com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen.navigateToEditTradeInDevice
import com.valsaro.feature.commerce.presentationmodule.tradein.howTradeinWorksNavigation.howTradeInWorksNavigation
import com.valsaro.feature.commerce.presentationmodule.tradein.howTradeinWorksNavigation.navigateToHowTradeInWork
import com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition.navigateToVerifyTradeInDeviceCondition
import com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition.verifyTradeInDeviceConditionNavigation
import com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion.verifyTradeInPromotionNavigation
import com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDevice.addUnknownDeviceNavigation
import com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei.addTradeInDeviceNavigation
import com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei.navigateToAddUnknownDeviceImei
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.SpecificationsRoute
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ProductDetailsRoute
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.reviews.ReviewsRoute

/**
 * Argument keys used both when declaring navArguments and when building routes with withArgs, so
 * the same constant must be used on both sides for a value to be read back under the name it was
 * written with.
 */
const val FAMILY_CATEGORY_PARAM = "familyCategory"
const val FAMILY_NAME_PARAM = "familyName"
/**
 * Same text as the literal "filter" used in the product list navArgument, so that declaration and
 * the savedStateHandle copy under FILTER refer to one argument.
 */
const val FILTER = "filter"
const val FIRST_NAME = "firstName"
const val FLOW_TYPE_PARAM = "flowType"
const val MODEL = "model"
const val PHONE_NUMBER = "phoneNumber"
const val PROMO_ID_PARAM = "promoId"

// Returns the last path segment of the link and its query parameters.
fun String.parseDeepLink(): Pair<String, Map<String, List<String>>> {
    // Android's Uri parser does not validate the string, so a malformed link still parses, with
    // null or empty parts instead of an exception.
    val uri = Uri.parse(this)
    // Only the segment after the last slash decides the destination. A path of /shop/plp gives
    // plp, a path ending in a slash gives an empty segment, and a null path also gives an empty
    // string.
    val path = uri.path?.split("/")?.last() ?: ""
    // Each query name maps to all its values, so a repeated key such as filter=a&filter=b keeps
    // both entries in the list.
    val queryParams = uri.queryParameterNames.associate { key ->
        key to uri.getQueryParameters(key)
    }
    return Pair(path, queryParams)
}

/**
 * Turns a CTA URL into a destination. The last path segment is matched against the launch mode
 * strings, so only the PLP and UPGRADE modes open native screens. Every other link, including one
 * whose segment is empty, opens the commerce web view with the whole URL and the title.
 */
fun NavController.navigateToCta(url: String, title:String, navOptions: NavOptions? = null) {
    val deepLink = url.parseDeepLink()
    val destination = when(deepLink.first) {
        CommerceLaunchMode.PLP.mode -> {
            // Only the first filter value is forwarded, so extra filter values in the link are
            // dropped. Without a filter key the bare route is used, and the destination's
            // filterBrands default then applies.
            if (deepLink.second.containsKey(FILTER)) PRODUCT_LIST.withArgs(mapOf(FILTER to (deepLink.second[FILTER]?.first() ?: ""))) else PRODUCT_LIST.route()
        }
        CommerceLaunchMode.UPGRADE.mode -> {
            // The family is read from the deviceFamily query key, not from a key named like
            // FAMILY_NAME_PARAM. A link without it opens product details with an empty family
            // name, and the flow type is always empty on this path.
            val familyName = deepLink.second["deviceFamily"]?.first() ?: ""
            PRODUCT_DETAILS.withArgs(mapOf(FAMILY_NAME_PARAM to familyName, FLOW_TYPE_PARAM to ""))
        }
        else -> {
            "commerce/web_view?url={web_url}&title={web_title}".replace("{web_url}", Uri.encode(url)).replace("{web_title}", Uri.encode(title))
        }
    }
    // navOptions defaults to null, which keeps NavController's normal push behaviour.
    navigate(destination, navOptions)
}
/**
 * Registers every commerce destination on the builder. productFamilyName, flowType and promoId
 * only set the product details defaults, filterBrands only sets the product list default, and
 * launchMode is only handed to the cart navigation. The values are captured when the graph is
 * built, so changing them later requires building the graph again.
 */
fun NavGraphBuilder.commerceNavigationGraph(
    navController: NavController,
    productFamilyName: String,
    flowType: String = "",
    promoId: String,
    launchMode: CommerceLaunchMode,
    filterBrands: String
) {
    // All three arguments have defaults. navigateToProductDetails puts only the family name and
    // flow type in its map, so the promo id comes from the promoId given when the graph was built.
    composable(
        PRODUCT_DETAILS.route(),
        listOf(
            navArgument(FAMILY_NAME_PARAM) {
                defaultValue = productFamilyName
            },
            navArgument(FLOW_TYPE_PARAM) {
                defaultValue = flowType
            },
            navArgument(PROMO_ID_PARAM) {
                defaultValue = promoId
            }
        )
    ) {
        // Copy the route arguments into the savedStateHandle
        val promoId = it.arguments?.getString(PROMO_ID_PARAM)
        // getString returns null when the entry has no arguments bundle; that null is stored in
        // the savedStateHandle as it is.
        val flowType = it.arguments?.getString(FLOW_TYPE_PARAM)
        val familyName = it.arguments?.getString(FAMILY_NAME_PARAM)
        it.savedStateHandle[FAMILY_NAME_PARAM] = familyName
        it.savedStateHandle[PROMO_ID_PARAM] = promoId
        it.savedStateHandle[FLOW_TYPE_PARAM] = flowType

        // canNavigateUp is evaluated when this destination composes, from whether any entry sits
        // below it on the back stack. A product details screen opened as the first screen
        // therefore reports that it cannot go up.
        ProductDetailsRoute(
            backStackEntry = it,
            navigateToReviewWebView = { familyName, upcCode ->
                navController.navigateToReviewWeb(familyName, upcCode)
            },
            navigateToProtectionPlan = { uri, screenTitle ->
                navController.navigateToWebView(uri, screenTitle)
            },
            navigateToAccessories = {
                navController.navigateToAccessories()
            },
            navigateToReviewCart = {
                navController.navigateToCart()
            },
            navigateUp = {
                navController.navigateUp()
            },
            canNavigateUp = navController.previousBackStackEntry != null,
            onVerifyTradeInClicked = {
                navController.navigateToVerifyTradeInDeviceCondition()
            },
            onNavigateToTradeInDevice = {
                navController.navigateToEditTradeInDevice()
            },
            openDebugMenu = {
                navController.openDebugMenuDialog()
            },
            onNavigateToSpecifications = {
                navController.navigateToSpecifications()
            },
            onNavigateToReviews = {productId ->
                navController.navigateToReviews(productId)
            },
            onNavigateToWebViewUrl = {url, screenName ->
                navController.navigateToCta(url, screenName)
            },
        )
    }

    // The filter defaults to the filterBrands value given at graph build time. The three customer
    // fields are nullable because product list routes built by navigateToCta and reached through
    // the bare route omit them.
    composable(
        PRODUCT_LIST.route(),
        listOf(navArgument("filter") {
            defaultValue = filterBrands
        }, navArgument(FIRST_NAME) { nullable = true }, navArgument(MODEL) { nullable = true },
            navArgument(PHONE_NUMBER) { nullable = true })
    ) {
        // All four arguments are copied into the entry's savedStateHandle, including nulls for
        // customer fields that were not supplied.
        it.savedStateHandle[FILTER] = it.arguments?.getString(FILTER)
        it.savedStateHandle[FIRST_NAME] = it.arguments?.getString(FIRST_NAME)
        it.savedStateHandle[MODEL] = it.arguments?.getString(MODEL)
        it.savedStateHandle[PHONE_NUMBER] = it.arguments?.getString(PHONE_NUMBER)
        // Opening a product from the list always passes an empty flow type to product details.
        ProductListRoute(
            it = it,
            onBack = {
                navController.navigateUp()
            },
            showBackButton = navController.previousBackStackEntry != null,
            onEditTradeInDevice = {
                navController.navigateToEditTradeInDevice()
            },
            onNavigateToCart = {
                navController.navigateToCart()
            },
            onNavigateToPDP = {productId->
                navController.navigateToProductDetails(productId, "")
            }
        )
    }

    // Method references forward the landing screen's arguments to the helpers unchanged. CTAs from
    // the landing screen go through navigateToCta, so their URLs are resolved by the path-segment
    // rules above.
    landingScreenNavigation(
        navigateUp = navController::navigateUp,
        canNavigateUp = navController.previousBackStackEntry != null,
        navigateToProductList = navController::navigateToProductList,
        navigateToProductDetail = navController::navigateToProductDetails,
        navigateToAalDeviceScreen = {
            navController.navigateToIMEIValidation()
        },
        onNavigateToCta =  navController::navigateToCta,
        onNavigateToWebViewURL = { url, title ->
            navController.navigateToWebView(url, title)
        }
    )
    // Closing the landing web view only navigates up one entry.
    landingWebViewNavigation(onClose = navController::navigateUp)
    composable(
        SPECIFICATIONS.route()
    ) {
        // The specifications screen takes no arguments here; it only receives a close action.
        SpecificationsRoute(
            onClose = {
                navController.navigateUp()
            }
        )
    }
    composable(
        DEVICE_CONDITION_FAQ.route()
    ) {
        // The FAQ web screen likewise gets only a close action that navigates up.
        DeviceConditionFAQWebRoute(
            onClose = {navController.navigateUp()}
        )
    }
    // The reviews destination reuses the family name key for the product id written by
    // navigateToReviews. A missing value becomes an empty product id instead of null.
    composable(REVIEWS.route(), listOf(navArgument(FAMILY_NAME_PARAM) { nullable = true })) {
        val familyName = it.arguments?.getString(FAMILY_NAME_PARAM)
        ReviewsRoute(
            onClose = {
                navController.navigateUp()
            },
            productId = familyName ?: ""
        )
    }
    // The trade-in sub-graphs receive the controller itself and register and navigate their own
    // destinations.
    verifyTradeInDeviceConditionNavigation(
        navController = navController
    )
    verifyTradeInPromotionNavigation(navController)
    deviceConditionDetailsNavigation(navController = navController)
    tradeInQuestionareNavigation(navController = navController)
    addTradeInDeviceNavigation(navController = navController)
    addUnknownDeviceNavigation(navController = navController)
    editTradeInDeviceNavigation(navController = navController)
    howTradeInWorksNavigation(navController = navController)
    // IMEI validation can continue to the rate plan change for a cart and line, or restart with
    // another device through the unknown-device IMEI entry.
    composable(IMEI_VALIDATION.route()) {
        IMEIValidationRoute(
            onNavigateUp = {
                navController.navigateUp()
            },
            onNavigateToRatePlan = { cartId, lineId ->
                navController.navigateToRatePlanChange(cartId = cartId, lineId = lineId)
            },
            onCheckAnotherDevice = {
                navController.navigateToAddUnknownDeviceImei()
            }
        )
    }
    composable(
        EDIT_ADDRESS.route(),
        arguments = listOf(
            navArgument("cartId") { nullable = true },
            navArgument("configurableProduct") { nullable = true }
        )
    ) {

    }
    composable(CHECKOUT.route()) {
        // A purchase from checkout navigates to the purchase complete route, and canNavigateUp
        // follows the same back-stack rule as product details.
        CheckoutRoute(
            navigateUp = {
                navController.navigateUp()
            },
            onPurchaseButtonClicked = {
                navController.navigateToPurchaseComplete()
            },
            canNavigateUp = navController.previousBackStackEntry != null
        )
    }
    composable(PURCHASE_COMPLETE.route()) {

    }
    // The debug menu route is registered in every build; the debug flavor check only happens in
    // openDebugMenuDialog.
    composable(DEBUG_MENU.route()) {
        CommerceDebugMenuScreenRoute(
            navController = navController
        )
    }
    composable(CART_DATALAYER_DEMO.route()) {
    }
    // Up from verify addresses pops the back stack directly instead of calling navigateUp, and the
    // Boolean result of the pop is ignored.
    verifyAddressesScreenNavigation(
        navigateUp = navController::popBackStack,
        // Leave the address flow and go back to the cart
        onNavigateToCart = {
            navController.popBackStack()
            navController.popBackStack()
            navController.popBackStack()
            navController.navigateToCart()
        },
        onNavigateToPlaceOrder = { extCartId, placeOrderData, profileAddress, transactionCode ->
            profileAddress?.let { navController.navigateToPlaceYourOrder(extCartId, placeOrderData, it, transactionCode) }
        }
    )

    // The launch mode given to the graph only reaches the cart screen. For edit shipping address,
    // the image URL and scenario from the cart are not passed to the edit screen.
    cartScreenNavigation(
        launchMode,
        navigateUp = { navController.navigateUp()},
        navigateToAgreement = { cartId,lineId,extCartId,placeOrderData,address,transactionCode ->
              navController.navigateToAgreement(cartId = cartId, lineId = lineId, extCartId = extCartId, placeOrderData = placeOrderData, address = address, transactionCode = transactionCode)
        },
        navigateToPlaceOrder = { extCartId,placeOrderUiDisplayData,address,transactionCode ->
            navController.navigateToPlaceYourOrder(
                extCartId = extCartId, placeOrderData = placeOrderUiDisplayData, address = address, transactionCode = transactionCode)
        },
        onNavigateAddNewAddress = { extCartId,placeOrderUiDisplayData,address,transactionCode  ->
            navController.navigateToAddAddresses(extCartId = extCartId, placeOrderUiDisplayData = placeOrderUiDisplayData, address = address, transactionCode = transactionCode)
        },
        navigateToEditShippingAddress = { extCartId,imageUrl,scenario,placeOrderUiDisplayData,address,transactionCode  ->
            navController.navigateToEditShippingAddressScreen(extCartId = extCartId, placeOrderUiDisplayData = placeOrderUiDisplayData, address = address, transactionCode = transactionCode)
        },
        navigateToEditTradeInDevice = {navController.navigateToEditTradeInDevice()},
    )
    // The navigateToReviewWebView lambda passes its two values to navigateToReviewWeb in the order
    // it receives them.
    accessoriesNavigationGraph(
        navigateUp = navController::navigateUp,
        navigateToCart = {
            navController.navigateToCart()
        },
        navigateToReviewWebView = { title , url ->
            navController.navigateToReviewWeb(title, url)
        }
    )
    // Order confirmation is registered with canNavigateUp set to false regardless of the back
    // stack, while its up action is still wired to navigateUp.
    orderConfirmationScreenNavigation(
        navController::navigateUp,
        navigateToOrderConfirmationWebLink = { url ->
            navController.navigateToOrderWebView(url)
        },
        onNavigateToHowTradeInWork = { url ->
            navController.navigateToHowTradeInWork(url)
        },
        canNavigateUp = false
    )
    // The order confirmation web link screen only needs a close action that navigates up.
    orderConfirmationWebLinkScreenNavigation(navController::navigateUp)
    // Adding a payment method during checkout is handled by its own navigation, which receives the
    // whole controller.
    checkoutAddPaymentNavigation(navController)
    // Protection plan links open in the order web view, not in the landing web view used
    // elsewhere.
    protectionPlanNavigation(
        navController::navigateUp,
        navigateToAccessories = {
            navController.navigateToAccessories()
        },
        navigateToWebView = { url ->
            navController.navigateToOrderWebView(url)
        }
    )
    // The review web view only needs a close action that navigates up.
    reviewWebNaviagtion(
        onClose = navController::navigateUp
    )
    // After a rate plan change, the user returns to the cart through a normal push.
    rpcScreenNavigation(
        navController::navigateUp,
        navigateToCart = {
            navController.navigateToCart()
        }
    )
    // Adding an address always continues to address verification with the same cart, order display
    // data, address and transaction code.
    addAddressesScreenNavigation(navController::navigateUp,
        onNavigateToVerifyAddress = { extCartId, calledFrom, placeOrderUiDisplayData, address, transactionCode ->
            navController.navigateToVerifyAddresses(
                extCartId = extCartId,
                calledFrom = calledFrom,
                placeOrderUiDisplayData = placeOrderUiDisplayData,
                address = address,
                transactionCode = transactionCode
            )
        }  )

    // The PPU address callbacks receive a cart id and line id, but neither is forwarded; only the
    // external cart id, display data, address and transaction code travel on.
    ppuAddressScreenNavigation(navController::navigateUp, onNavigateAddNewAddress = { cartID, lineId, extCartId, placeOrderUiDisplayData, address, transactionCode ->
        navController.navigateToAddAddresses(
            extCartId = extCartId,
            placeOrderUiDisplayData = placeOrderUiDisplayData,
            address = address,
            transactionCode = transactionCode
        )
    }, onNavigateToPlaceOrder = { cartID, lineId, extCartId, placeOrderUiDisplayData, address, transactionCode ->
        navController.navigateToPlaceYourOrder(
            extCartId = extCartId,
            placeOrderData = placeOrderUiDisplayData,
            address = address,
            transactionCode = transactionCode
        )
    })

    // Agreement also drops the cart and line ids when continuing to place order.
    agreementScreenNavigation(
        navController::navigateUp,
        onNavigateToPlaceOrder = { cartID, lineId, extCartId, placeOrderUiDisplayData, address, transactionCode ->
            navController.navigateToPlaceYourOrder(
                extCartId = extCartId,
                placeOrderData = placeOrderUiDisplayData,
                address = address,
                transactionCode = transactionCode
            )
        })

    // Up from edit shipping address pops the back stack, like verify addresses.
    editShippingAddressNavigation(navigateUp = navController::popBackStack, verifyShippingAddressRoute = {
        cartID, lineId, placeOrderUisplayData, address, transactionCode ->
            navController.navigateToVerifyAddresses(extCartId = cartID, calledFrom = lineId, placeOrderUiDisplayData = placeOrderUisplayData, address = address, transactionCode = transactionCode)
    })

    // The transaction code starts the payment SDK screen, and the confirmed order data is handed
    // to order confirmation.
    placeOrderScreenNavigation(navController::navigateUp, onAddCardPaymentSdk = { transcationCode ->
        navController.navigateToPaymentSDKView(transcationCode)
    },
        onNavigateToPurchaseComplete = { confirOrderData ->
            navController.navigateToOrderConfirmation(confirOrderData = confirOrderData)
        }
    )

    // The payment SDK navigation gets the controller and a separate back action that pops the back
    // stack.
    paymentSdkNavigation(navController, navController::popBackStack)
}

/**
 * Only the three customer fields are put in the route, so the product list filter falls back to
 * the filterBrands default.
 */
fun NavController.navigateToProductList(
    firstName: String,
    model: String,
    phoneNumber: String,
    navOptions: NavOptions? = null
) {
    navigate(
        PRODUCT_LIST.withArgs(mapOf(
            FIRST_NAME to firstName,
            MODEL to model,
            PHONE_NUMBER to phoneNumber)
        ),
        navOptions
    )
}

/**
 * The product id is stored under the family name key because the reviews destination reads that
 * key back.
 */
fun NavController.navigateToReviews(productId: String, navOptions: NavOptions? = null) {
    navigate(
        REVIEWS.withArgs(mapOf(FAMILY_NAME_PARAM to productId)),
        navOptions
    )
}

/**
 * The route() forms carry no arguments, so these helpers only take optional navOptions.
 */
fun NavController.navigateToSpecifications(navOptions: NavOptions? = null) {
    navigate(
        SPECIFICATIONS.route(),
        navOptions
    )
}

fun NavController.navigateToCartDataLayerDemo(navOptions: NavOptions? = null) {
    navigate(
        CART_DATALAYER_DEMO.route(),
        navOptions
    )
}

fun NavController.navigateToCheckout(navOptions: NavOptions? = null) {
    navigate(
        CHECKOUT.route(),
        navOptions
    )
}

fun NavController.navigateToIMEIValidation(navOptions: NavOptions? = null) {
    navigate(
        IMEI_VALIDATION.route(),
        navOptions
    )
}

/**
 * Callers pass the product family as productId; no promo id is added, so the destination uses its
 * default one.
 */
fun NavController.navigateToProductDetails(
    productId: String,
    flowType: String,
    navOptions: NavOptions? = null
) {
        navigate(
        PRODUCT_DETAILS.withArgs(
            mapOf(
                FAMILY_NAME_PARAM to productId,
                FLOW_TYPE_PARAM to flowType
            )
        ),
        navOptions
    )
}

/**
 * Opens the purchase complete destination with the given navOptions.
 */
fun NavController.navigateToPurchaseComplete(navOptions: NavOptions? = null) {
    navigate(
        PURCHASE_COMPLETE.route(),
        navOptions
    )
}

/**
 * Outside the debug flavor this does nothing and gives no feedback, so an open debug menu action
 * on a non-debug build has no visible effect.
 */
fun NavController.openDebugMenuDialog(navOptions: NavOptions? = null) {
    if (isDebugFlavor()) {
        navigate(
            DEBUG_MENU.route(),
            navOptions
        )
    }
}
