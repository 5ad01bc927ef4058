/*
 * Maps the decoded accessory wall screen content into its domain model and declares the DTO that
 * the decoder fills. AccessoryWallScreenDto.toModel is the entry point. It copies its own text
 * fields one to one and hands its three nested sections to the detail, EIP and promotion toModel
 * functions, so the whole tree converts in one call. No mapper keeps state, and none transforms,
 * validates or defaults a value, so any check must happen before decoding or after mapping.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto

import com.valsaro.feature.commerce.domainmodule.aem.model.AccessoryDetailScreen
import com.valsaro.feature.commerce.domainmodule.aem.model.AccessoryEIPScreen
import com.valsaro.feature.commerce.domainmodule.aem.model.AccessoryWallScreen
import com.valsaro.feature.commerce.domainmodule.aem.model.PromotionDetailScreen
import kotlinx.serialization.Serializable

/**
 * Passes each DTO property to the domain constructor under the same name. Named arguments keep
 * this mapping correct even if the two classes list their parameters in different orders. A
 * property added to either class still needs its own line here.
 */
fun AccessoryDetailScreenDto.toModel(): AccessoryDetailScreen {
    val accessoryDetailScreen = AccessoryDetailScreen(
        accessoryImageAccessibility = accessoryImageAccessibility,
        addToCartTitle = addToCartTitle,
        additionalSpecDetails = additionalSpecDetails,
        bopisAlertMessage = bopisAlertMessage,
        bopisAlertTitle = bopisAlertTitle,
        california = california,
        colorLabel = colorLabel,
        colorOptions = colorOptions,
        contentResedential = contentResedential,
        dimensionsLabel = dimensionsLabel,
        dot = dot,
        dueTodayAccessibility = dueTodayAccessibility,
        dueTodayLabel = dueTodayLabel,
        footer = footer,
        fullPriceAccessibility = fullPriceAccessibility,
        fullPriceLabel = fullPriceLabel,
        taxLabel = taxLabel,
        imageNotAvailable = imageNotAvailable,
        monthlyPriceAccessibility = monthlyPriceAccessibility,
        noRatingLabel = noRatingLabel,
        outOfStock = outOfStock,
        withPaymentPlan = withPaymentPlan,
        perMonthLabel = perMonthLabel,
        perMonthLabelNoInterest = perMonthLabelNoInterest,
        promotionTextAccessibility = promotionTextAccessibility,
        ratingsAccessibilityLabel = ratingsAccessibilityLabel,
        reviewString = reviewString,
        reviewWebUrl = reviewWebUrl,
        reviewsLabel = reviewsLabel,
        specificationLabel = specificationLabel,
        thumbnail = thumbnail,
        weightLabel = weightLabel,
        whatInBox = whatInBox
    )
    return accessoryDetailScreen
}

/**
 * Copies the five EIP labels one to one; the wall mapper uses it for its accessoryEIPScreen
 * section. Values reach the model unchanged, so an empty label stays empty.
 */
fun AccessoryEIPScreenDto.toModel(): AccessoryEIPScreen {
    val accessoryEIPScreen =
        AccessoryEIPScreen(
            checkOutTitle = checkOutTitle,
            choosePaymentLabel = choosePaymentLabel,
            eipHeadingLabel = eipHeadingLabel,
            fullPaymentTitleLabel = fullPaymentTitleLabel,
            monthlyPaymentTitleLabel = monthlyPaymentTitleLabel
        )
    return accessoryEIPScreen
}

/**
 * Builds the top-level model. The three section objects are converted by their own toModel calls
 * as the arguments are evaluated, and the remaining 22 strings are copied by name. Every DTO
 * property is required, so this mapper never receives a missing section: such input would already
 * have failed to decode.
 */
fun AccessoryWallScreenDto.toModel(): AccessoryWallScreen {
    val accessoryWallScreen =
        AccessoryWallScreen(
            accessoryDetailScreen = accessoryDetailScreen.toModel(),
            accessoryEIPScreen = accessoryEIPScreen.toModel(),
            accessoryTotalEligibleEIP = accessoryTotalEligibleEIP,
            addedToCartAccessibility = addedToCartAccessibility,
            bannerFooterAccessibility = bannerFooterAccessibility,
            bannerHeaderAccessibility = bannerHeaderAccessibility,
            bopisBottomSheetMessage = bopisBottomSheetMessage,
            bopisBottomSheettTitle = bopisBottomSheettTitle,
            continueTitle = continueTitle,
            dismissLabel = dismissLabel,
            downPaymentLabel = downPaymentLabel,
            dueTodayLabel = dueTodayLabel,
            footer = footer,
            actualPriceLabel = actualPriceLabel,
            fullPriceLabel = fullPriceLabel,
            header = header,
            itemAddedToCart = itemAddedToCart,
            navBarTitle = navBarTitle,
            noRatingLabel = noRatingLabel,
            noticeBarLinkDestination = noticeBarLinkDestination,
            noticeBarLinkTitle = noticeBarLinkTitle,
            noticeBarTitle = noticeBarTitle,
            perMonthLabel = perMonthLabel,
            promotionDetailScreen = promotionDetailScreen.toModel(),
            taxLabel = taxLabel
        )
    return accessoryWallScreen
}

/**
 * Copies the three promotion labels unchanged; the wall mapper uses it for its
 * promotionDetailScreen section.
 */
fun PromotionDetailScreenDto.toModel(): PromotionDetailScreen {
    val promotionDetailScreen =
        PromotionDetailScreen(
            offerIdLabel = offerIdLabel,
            offerLabel = offerLabel,
            pageTitleLabel = pageTitleLabel
        )
    return promotionDetailScreen
}

/**
 * Decoded shape of the accessory wall screen, with 25 properties. Each property is non-null and
 * has no default, so kotlinx.serialization rejects input that omits any of them, including the
 * three nested section objects.
 */
@Serializable
data class AccessoryWallScreenDto(
    val accessoryDetailScreen: AccessoryDetailScreenDto,
    val accessoryEIPScreen: AccessoryEIPScreenDto,
    val accessoryTotalEligibleEIP: String,
    val addedToCartAccessibility: String,
    val bannerFooterAccessibility: String,
    val bannerHeaderAccessibility: String,
    val bopisBottomSheetMessage: String,
    val bopisBottomSheettTitle: String,
    val continueTitle: String,
    val dismissLabel: String,
    val downPaymentLabel: String,
    val dueTodayLabel: String,
    val footer: String,
    val actualPriceLabel: String,
    val fullPriceLabel: String,
    val header: String,
    val itemAddedToCart: String,
    val navBarTitle: String,
    val noRatingLabel: String,
    val noticeBarLinkDestination: String,
    val noticeBarLinkTitle: String,
    val noticeBarTitle: String,
    val perMonthLabel: String,
    val promotionDetailScreen: PromotionDetailScreenDto,
    val taxLabel: String,
)
