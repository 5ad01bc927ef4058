/*
 * Builds the commerce landing page in Jetpack Compose. LandingScreenRoute collects the landing and
 * add-a-line view model states and shows an error screen, a spinner or the page. LandingScreen
 * lays out the hero promotion, shop cards, promo carousel, categories, bring-your-own-device and
 * store locator sections from nullable AEM content. It also owns local flags that open the hero
 * terms, add-a-line and upgrade bottom sheets and that trigger one-shot navigations. The two line
 * sheets can be stacked, and isBackArrow records which card opened first so that closing or
 * switching sheets unwinds the right one.
 */
package com.valsaro.feature.commerce.presentationmodule.landing

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.compose.koinViewModel

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.feature.commerce.domainmodule.aem.model.landing.UpgradeLineDeepLink
import com.valsaro.feature.commerce.domainmodule.lineupgrade.model.LineUpgradeList
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAppBarNavIcon
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.CommerceTopAppBar
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import com.valsaro.feature.commerce.presentationmodule.landing.addaline.AddLineBottomSheet
import com.valsaro.feature.commerce.presentationmodule.landing.addaline.AddaLineViewModel
import com.valsaro.feature.commerce.presentationmodule.landing.component.TmoHeroPromotionCard
import com.valsaro.feature.commerce.presentationmodule.landing.component.TmoShopCardCta
import com.valsaro.feature.commerce.presentationmodule.landing.lineupgrade.ChooseToUpgradeBottomSheet
import com.valsaro.feature.commerce.presentationmodule.landing.promo.tiles.PromoCarouselView
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.LoadingSpinner

/**
 * Maps the hero promotion fields of the AEM content onto TmoHeroPromotionCard; when
 * landingAemContent or heroPromotion is null, every field is passed as null and the card decides
 * what to show.
 */
@Composable
fun HeroPromotionCard(
    uiState: LandingViewModel.LandingUIState,
    modifier: Modifier = Modifier,
    onClickShopNow: () -> Unit,
    onClickHeroPromotionTerms: () -> Unit,
) {
    // Only start, top and end padding are set here; the gap below comes from the Spacer that
    // LandingScreen places after this card.
    Column(
        modifier = modifier.padding(
            start = TMOTheme.spacing.size20,
            top = TMOTheme.spacing.size24,
            end = TMOTheme.spacing.size20
        )
    ) {
        // For the banner description, a missing family name becomes an empty string, so a
        // description "Plans for %@" renders as "Plans for " rather than keeping the raw
        // placeholder.
        TmoHeroPromotionCard(
            colors = CardDefaults.cardColors(containerColor = TMOTheme.colors.brand.grayscale900),
            elevation = CardDefaults.cardElevation(defaultElevation = TMOTheme.elevation.xl),
            shape = RoundedCornerShape(TMOTheme.spacing.size8),
            backgroundColor = TMOTheme.colors.brand.grayscale200,
            heroPromotionHeader = uiState.landingAemContent?.heroPromotion?.heroPromotionHeader,
            heroPromotionDescription = uiState.landingAemContent?.heroPromotion?.heroPromotionDescription,
            heroButtonLabel = uiState.landingAemContent?.heroPromotion?.heroButtonLabel,
            heroPromotionERP = uiState.landingAemContent?.heroPromotion?.heroPromotionERP,
            heroPromotionTerms = uiState.landingAemContent?.heroPromotion?.heroPromotionTerms,
            promoBannerImage = uiState.landingAemContent?.heroPromotion?.promoBannerImage,
            // "%@" in the banner description is a placeholder for the family name
            promoBannerImageDes = uiState.landingAemContent?.heroPromotion?.promoBannerImageDes?.replace(
                "%@",
                uiState.landingAemContent?.heroPromotion?.urlEncodedFamilyName ?: ""
            ),
            onClickShopNow = { onClickShopNow() },
            onClickTerms = { onClickHeroPromotionTerms() }
        )
    }
}

/**
 * Stateless with respect to data: content arrives in uiState and addaLineUiState, and every
 * navigation or analytics action goes out through a callback. Sheet visibility and one-shot
 * navigation triggers live in the remembered flags below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LandingScreen(
    canNavigateUp: Boolean,
    onBackArrowPressed: () -> Unit,
    uiState: LandingViewModel.LandingUIState,
    addaLineUiState: AddaLineViewModel.AddaLineViewModelUIState,
    modifier: Modifier = Modifier,
    onNavigateToProductList: (String,String,String) -> Unit,
    onNavigateToProductDetail: (String,String) -> Unit,
    onNavigateToAalDeviceScreen: () -> Unit,
    onAddALineSelectionChanged: (Int) -> Unit,
    onNavigateToCta: (String, String,Int) -> Unit,
    onNavigateToWebViewURL: (String, String) -> Unit,
    onOpenBottomSheetAnalyticsEvent: (String) -> Unit,
) {

    // Used as the maximum height of the categories grid, because a lazy grid nested inside the
    // vertically scrolling column needs a bounded height.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp

    // Each sheet flag is a remembered boolean; a sheet is composed only while its flag is true, so
    // clearing the flag removes the sheet and its state.
    var openAddALineBottomSheet by remember { mutableStateOf(false) }
    var openUpgradeLineBottomSheet by remember { mutableStateOf(false) }
    var openHeroPromotionBottomSheet by remember { mutableStateOf(false) }
    // Set by the hero Shop Now button and consumed further down in the same column, which keeps
    // navigation out of the click handler itself.
    var shopNow by remember { mutableStateOf(false) }
    // Set by the add-a-line sheet's Continue action; the device-category lookup and navigation run
    // in the next composition and then reset it.
    var isAddALineContinue by remember { mutableStateOf(false) }
    // True when the upgrade card opened the flow, false when the add-a-line card did. The sheet
    // callbacks read it to decide whether switching to the other sheet replaces the current one or
    // stacks on top of it.
    var isBackArrow by remember { mutableStateOf(false) }

    val coroutineScope = rememberCoroutineScope()
    val interactionSource = remember { MutableInteractionSource() }
    // Holds whether the shared interaction source is focused; it is handed to all three bottom
    // sheets together with the same source.
    val isPressed = interactionSource.collectIsFocusedAsState().value

    Column(modifier = Modifier) {
        // The title falls back to an empty string while AEM content is absent, and the back icon
        // appears only when canNavigateUp is true.
        CommerceTopAppBar(
            title = uiState.landingAemContent?.titleLabel ?: "",
            navigationIcon = if (canNavigateUp) CommerceAppBarNavIcon.BACK else CommerceAppBarNavIcon.NONE,
            onNavigationIconPressed = onBackArrowPressed
        )
        Column(
            modifier = modifier
                .verticalScroll(rememberScrollState())
                .background(color = TMOTheme.colors.brand.grayscale200),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Reads the flag once so that the if check below and the isSheetOpen argument see the
            // same value within this composition.
            val isOpenHeroPromotionBottomSheet = openHeroPromotionBottomSheet

            // Tapping terms opens the hero sheet and sends a "Promo Terms - <header>" analytics
            // event, but only when a header exists; with a null header the sheet still opens with
            // no event.
            HeroPromotionCard(
                uiState,
                modifier,
                onClickShopNow = { shopNow = true }, onClickHeroPromotionTerms = {
                    openHeroPromotionBottomSheet = true
                    uiState.landingAemContent?.heroPromotion?.heroPromotionHeader?.let { text ->
                        onOpenBottomSheetAnalyticsEvent("Promo Terms - $text")
                    }
                },
            )

            Spacer(modifier = Modifier.height(TMOTheme.spacing.size16))

            if (isOpenHeroPromotionBottomSheet) {
                // Created inside the conditional, so each time the hero sheet is reopened it
                // starts from a fresh, fully expanded state.
                val modalState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

                val dismiss = {
                    openHeroPromotionBottomSheet = false
                }
                HeroPromotionBottomSheet(
                    interactionSource =interactionSource,
                    isFocused = isPressed,
                    scope = coroutineScope,
                    sheetState = modalState,
                    content = uiState.landingAemContent,
                    isSheetOpen = isOpenHeroPromotionBottomSheet,
                    onDismissRequest = dismiss
                )

            }
            // One-shot flag: shopNow is cleared in the same composition that handled it, so this
            // navigation runs once per Shop Now tap.
            if (shopNow) {
                // When urlEncodedFamilyName is null the flag is still cleared and no navigation
                // happens; otherwise the encoded family name goes to product detail with the fixed
                // "Not Promo First" marker.
                shopNow = false
                uiState.landingAemContent?.heroPromotion?.urlEncodedFamilyName?.let {
                    onNavigateToProductDetail.invoke(
                        it,
                        "Not Promo First"
                    )
                }
            }

            // Both cards set isBackArrow as well as their own flag. For example, tapping Upgrade
            // gives true, so a later Accessories tap stacks the add-a-line sheet over the open
            // upgrade sheet instead of replacing it.
            ShopCardCta(uiState, modifier, onClickAddALine = {
                openAddALineBottomSheet = true
                isBackArrow = false
            }, onClickUpgradeLine = {
                openUpgradeLineBottomSheet = true
                isBackArrow = true
            }, onNavigateToWebViewURL)
            // The carousel and its surrounding spacers appear only when a promotion block exists;
            // its starting position comes from uiState.scrollIndex, which the route updates
            // whenever a carousel CTA is tapped.
            uiState.landingAemContent?.promotion?.let {
                Spacer(modifier = Modifier.height(TMOTheme.spacing.size40))
                PromoCarouselView(
                    promotion = it,
                    scrollIndex = uiState.scrollIndex,
                    onNavigateToCta = { url, title, position -> onNavigateToCta(url,title,position) })
                Spacer(modifier = Modifier.height(TMOTheme.spacing.size24))
            }
            // The heading is composed only for a non-null, non-empty category list and is marked
            // as an accessibility heading; an absent category title becomes empty text.
            uiState.landingAemContent?.categories?.categoryList?.takeIf { it.isNotEmpty() }
                ?.let {
                    Text(
                        text = uiState.landingAemContent?.categories?.titleLabel ?: "",
                        modifier = modifier
                            .padding(
                                top = TMOTheme.spacing.size28,
                                start = TMOTheme.spacing.size20,
                                end = TMOTheme.spacing.size20
                            )
                            .semantics { heading() },
                        color = TMOTheme.colors.brand.grayscale900,
                        style = TMOTheme.types.headlineSmExtraStrong,
                        fontSize = 28.sp
                    )
                }
            // Always composed, even when the heading above is skipped; its items come from
            // uiState.categoriesList.
            ShopCategories(uiState, modifier, screenHeight, onNavigateToWebViewURL)
            uiState.landingAemContent?.bringYourOwnDevice?.let { byodContent ->
                BringYourOwnDevice(byodContent, onNavigateToAalDeviceScreen = onNavigateToAalDeviceScreen)

            }
            uiState.landingAemContent?.storeLocator?.let { storeLocatorContent ->
                ShoppingStoreLocator(storeLocatorContent, onNavigateToWebViewURL)
            }
            //Add a Line bottom sheet
            if (openAddALineBottomSheet) {
                // Runs as part of composition, so it is invoked on each composition pass while the
                // flag stays true.
                onOpenBottomSheetAnalyticsEvent("Add A Line")
                val modalState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                // Back only closes this sheet, whereas onDismissRequest also closes the upgrade
                // sheet underneath when the upgrade card started the flow.
                val shouldDismiss = {
                    openAddALineBottomSheet = false
                }
                // With isBackArrow false, upgradeInstead opens the upgrade sheet on top and keeps
                // this one open; with it true, the add-a-line sheet is closed and the user returns
                // to the upgrade sheet. Continue closes both sheets and defers navigation to the
                // isAddALineContinue block.
                AddLineBottomSheet(
                    interactionSource = interactionSource,
                    onDismissRequest = {
                        openAddALineBottomSheet = false
                        if (isBackArrow) {
                            openUpgradeLineBottomSheet = false
                        }
                    },
                    isFocused = isPressed,
                    scope = coroutineScope,
                    sheetState = modalState,
                    onBackPressed = shouldDismiss,
                    isBackArrow = isBackArrow,
                    onSelectionChanged = onAddALineSelectionChanged,
                    upgradeInstead = {
                        openUpgradeLineBottomSheet = true
                        if (isBackArrow) {
                            openAddALineBottomSheet = false
                        }
                    },
                    onContinue = {
                        openAddALineBottomSheet = false
                        openUpgradeLineBottomSheet = false
                        isAddALineContinue = true
                    }
                )
            }
            // Uses the category the add-a-line view model marks as selected. A "mobile-locked"
            // type goes to the device screen; any other type opens its deep link in the web view
            // titled with the category name. A null category or null link navigates nowhere.
            if (isAddALineContinue) {
                val castedTitle =
                    addaLineUiState.addALineContent?.deviceCategories?.get(addaLineUiState.selectedIndex)
                if (castedTitle?.type == "mobile-locked") {
                    onNavigateToAalDeviceScreen()
                } else {
                    castedTitle?.deeplinkUrl?.let {
                        onNavigateToWebViewURL(
                            it,
                            castedTitle.name
                        )
                    }
                }
                // Cleared after handling so the navigation runs once per Continue, not on every
                // later recomposition.
                isAddALineContinue =false
            }
            //Upgrade bottom sheet
            if (openUpgradeLineBottomSheet) {
                // Like the add-a-line event, this call sits in composition and is invoked on each
                // composition pass while the upgrade sheet is shown.
                onOpenBottomSheetAnalyticsEvent("Choose a line to upgrade")
                val modalState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                // Closing the upgrade sheet also closes a stacked add-a-line sheet, so no sheet is
                // left behind.
                val shouldDismiss = {
                    openUpgradeLineBottomSheet = false
                    openAddALineBottomSheet = false
                }
                // A line with a deep link opens it in the web view. Otherwise the product list
                // receives first name, the first device model and the phone number, each replaced
                // by "" when missing; for example, a contact "Ana" with no devices gives ("Ana",
                // "", phone).
                ChooseToUpgradeBottomSheet(
                    interactionSource = interactionSource,
                    isPressed = isPressed,
                    coroutineScope = coroutineScope,
                    modalState = modalState,
                    onCloseButton = shouldDismiss,
                    onClickUpgradeLine = { lineUpgradeList: LineUpgradeList, link: UpgradeLineDeepLink? ->
                        if (link != null) {
                            // The deep link's own name becomes the web view title.
                            onNavigateToWebViewURL(link.deepLinkUrl, link.name)
                        } else {
                            onNavigateToProductList(
                                lineUpgradeList.contact?.firstName ?: "",
                                lineUpgradeList.deviceDetails?.firstOrNull()?.model ?: "",
                                lineUpgradeList.phoneNumber ?: ""
                            )
                        }
                    },
                    onClickAccessories = {
                        openAddALineBottomSheet = true
                        if (!isBackArrow) {
                            // When the add-a-line card started the flow, Accessories returns to
                            // the add-a-line sheet by closing this one; when this sheet came
                            // first, it stays open beneath.
                            openUpgradeLineBottomSheet = false
                        }
                    },
                    onClickDetail = {}
                )
            }
        }
    }
}

/**
 * Renders the screen in the magenta theme with default UI states and no-op callbacks, so only the
 * parts that tolerate empty content appear.
 */
@Preview(showBackground = true)
@Composable
fun LandingScreenPreview() {
    TMOThemeMagenta {
        LandingScreen(
            canNavigateUp = true,
            onBackArrowPressed = {},
            uiState = LandingViewModel.LandingUIState(),
            addaLineUiState = AddaLineViewModel.AddaLineViewModelUIState(),
            onNavigateToProductList = { _, _, _ -> },
            onNavigateToProductDetail = { _, _ -> },
            onNavigateToAalDeviceScreen = {},
            onAddALineSelectionChanged = {},
            onNavigateToCta = { _, _, _ -> },
            onNavigateToWebViewURL = { _, _ -> },
            onOpenBottomSheetAnalyticsEvent = {}
        )
    }
}

/**
 * Entry point that resolves both view models through Koin and adapts their state and methods to
 * LandingScreen's callbacks.
 */
@Composable
fun LandingScreenRoute(
    onNavigateUp: () -> Unit,
    canNavigateUp: Boolean,
    modifier: Modifier = Modifier,
    onNavigateToProductList: (String,String,String) -> Unit,
    onNavigateToProductDetail: (String,String) -> Unit,
    onNavigateToAalDeviceScreen: () -> Unit,
    onNavigateToCta: (String,String) -> Unit,
    onNavigateToWebViewURL: (String, String) -> Unit,
    viewModel: LandingViewModel = koinViewModel(),
    addaLineViewModel: AddaLineViewModel = koinViewModel(),
) {

    // Lifecycle-aware collection stops reading the flows while the screen is below the started
    // state and resumes from the latest value.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Supplies the device categories and selected index that LandingScreen reads after Continue in
    // the add-a-line sheet.
    val addaLineUiState by addaLineViewModel.uiState.collectAsStateWithLifecycle()

    CommerceSurface{
            // An error takes precedence over both loading and content. The retry button clears the
            // stored error before running the error's own action, so a repeated failure can set a
            // new error.
            uiState.error?.let { error ->
                ErrorScreen(
                    buttonAction = {
                        viewModel.resetErrorInfo()
                        error.userAction.invoke()
                    },
                    onNavigateUp = onNavigateUp,
                    applicationGlobalError = error
                )
            } ?: run {
                // While loading, only the spinner is shown and none of LandingScreen's remembered
                // sheet flags exist yet.
                if(uiState.isLoading){
                    // Replaces the spinner's semantics so screen readers announce the page title,
                    // or nothing when it is not loaded.
                    LoadingSpinner(Modifier.clearAndSetSemantics {
                        contentDescription = uiState.landingAemContent?.titleLabel ?: ""
                    })
                }
                else{
                    // The carousel callback stores the tapped position in the view model before
                    // forwarding only url and title, which narrows the three-argument screen
                    // callback to the route's two-argument one.
                    LandingScreen(
                        canNavigateUp = canNavigateUp,
                        onBackArrowPressed = onNavigateUp,
                        uiState = uiState,
                        addaLineUiState = addaLineUiState,
                        modifier = modifier,
                        onNavigateToProductList = onNavigateToProductList,
                        onNavigateToProductDetail = onNavigateToProductDetail,
                        onNavigateToAalDeviceScreen = onNavigateToAalDeviceScreen,
                        onAddALineSelectionChanged = addaLineViewModel::updateSelectedAddALineIndex,
                        onNavigateToCta = { url, title, position ->
                            viewModel.updateScrollIndex(position)
                            onNavigateToCta(url, title)
                        },
                        onNavigateToWebViewURL = onNavigateToWebViewURL,
                        onOpenBottomSheetAnalyticsEvent = viewModel::onLoadLandingModalAnalyticsEvent
                    )
                }

            }
        }

}

/**
 * Shows the upgrade, add-a-line and browse cards in that order, alternating the image side. The
 * first two report taps to LandingScreen to open sheets, while browse navigates directly.
 */
@Composable
fun ShopCardCta(
    uiState: LandingViewModel.LandingUIState,
    modifier: Modifier = Modifier,
    onClickAddALine: () -> Unit,
    onClickUpgradeLine: () -> Unit,
    onNavigateToWebViewURL: (String, String) -> Unit
) {
    Column(
        modifier = modifier.padding(
            start = TMOTheme.spacing.size20,
            end = TMOTheme.spacing.size20,
            top = TMOTheme.spacing.size12,
            bottom = TMOTheme.spacing.size12
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Header, description and thumbnail are passed through as nullable values; this card's tap
        // opens the upgrade sheet in LandingScreen.
        TmoShopCardCta(
            imageUrl = uiState.landingAemContent?.lineUpgradeCta?.lineUpgradeThumbnail,
            title = uiState.landingAemContent?.lineUpgradeCta?.lineUpgradeHeader,
            content = uiState.landingAemContent?.lineUpgradeCta?.lineUpgradeDescription,
            isImageLeft = true,
            onClick = onClickUpgradeLine
        )

        // Tapping here opens the add-a-line sheet with isBackArrow set to false.
        TmoShopCardCta(
            imageUrl = uiState.landingAemContent?.addaLineCta?.addaLineThumbnail,
            title = uiState.landingAemContent?.addaLineCta?.addaLineHeader,
            content = uiState.landingAemContent?.addaLineCta?.addaLineDescription,
            isImageLeft = false,
            onClick = onClickAddALine
        )

        // Browse opens its deep link in the web view, with missing URL or label passed as empty
        // strings rather than skipping the navigation.
        TmoShopCardCta(
            imageUrl = uiState.landingAemContent?.browseCta?.browseThumbnail,
            title = uiState.landingAemContent?.browseCta?.browseHeader,
            content = uiState.landingAemContent?.browseCta?.browseDescription,
            isImageLeft = true,
            onClick = {
                onNavigateToWebViewURL(
                    uiState.landingAemContent?.browseCta?.browseDeepLinkUrl ?: "",
                    uiState.landingAemContent?.browseCta?.browseLabel ?: ""
                )
            }
        )
    }
}

@Composable
fun ShopCategories(
    uiState: LandingViewModel.LandingUIState,
    modifier: Modifier = Modifier,
    screenHeight: Dp,
    onNavigateToWebViewURL: (String, String) -> Unit,
) {
    // Two fixed columns with horizontal padding only; height grows with content up to the screen
    // height passed in.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2), modifier = modifier.heightIn(max = screenHeight)
            .padding(
                start = TMOTheme.spacing.size20,
                end = TMOTheme.spacing.size20,
                top = 0.dp,
                bottom = 0.dp
            )
    ) {
        // The index is ignored; each item is rendered with the shared web view callback, so
        // tapping a category leads to a web view navigation.
        itemsIndexed(uiState.categoriesList) { _, item ->
            ShopCategoriesItem(item, onNavigateToWebViewURL)
        }
    }
}
