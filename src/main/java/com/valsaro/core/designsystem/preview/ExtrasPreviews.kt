/*
 * Renders catalog previews of design-system values for the IDE preview pane: borders, border,
 * text, fill and brand colors, icons, legacy icons, images, spacing and typography. Each preview
 * runs inside PreviewTheme for the PreviewStyle parameter. Previews of theme objects walk the
 * object's properties by reflection through memberPropertiesInConstructorOrder and read each value
 * with its getter. They then pass the property name and a visual sample to DemoPreviewRow. Icon
 * and typography previews list their entries by hand instead. DemoPreviewRow puts a divider above
 * a padded row that shows the sample and then the label, and DemoColoredSquare draws the sample
 * for colors and spacing.
 */
package com.valsaro.core.designsystem.preview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.divider.TMODivider
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor

/**
 * Preview sources for extra TDDS SDK values.
 */

/** Suffix shared by the preview groups of this file. */
const val ExtrasGroupLabel = " | Extras"

/** Preview of the SDK border values. */
@Preview(
    name = "SDK Border Values:",
    group = "Borders$ExtrasGroupLabel",
    heightDp = 50 * 50
)
@Composable fun BorderPreview(
    @PreviewParameter(provider = PreviewStyle::class)
    style: PreviewStyle
) = PreviewTheme(previewStyle = style) {
    val borders = TMOTheme.borders
    Column {
        // borders::class is the runtime class of the value, so the properties of its actual type
        // are listed. getter.call(borders) invokes each getter on this instance, and the result is
        // turned into text, so no property type can fail a cast here.
        borders::class.memberPropertiesInConstructorOrder.forEach { property ->
            DemoPreviewRow(property.name) { Text(text = property.getter.call(borders).toString()) }
        }
    }
}

/** Preview of the SDK border color values. */
@Preview(
    name = "SDK Border Color Values:",
    group = "Colors$ExtrasGroupLabel",
    heightDp = 2100
)
/**
 * Each border color is shown as a square of DemoColoredSquare's default side, so only the fill
 * changes from row to row.
 */
@Composable fun BorderColorsPreview(
    @PreviewParameter(provider = PreviewStyle::class)
    style: PreviewStyle
) = PreviewTheme(previewStyle = style) {
    val colors = TMOTheme.colors.border
    Column {
        // Every member property of this object must hold a Color, because the cast inside the row
        // throws ClassCastException for any other type. The same precondition holds for the text,
        // fill and brand palettes below.
        colors::class.memberPropertiesInConstructorOrder.forEach { property ->
            DemoPreviewRow(property.name) { DemoColoredSquare(fillColor = property.getter.call(colors) as Color) }
        }
    }
}

/** Preview of the SDK text color values. */
@Preview(
    name = "SDK Text Color Values:",
    group = "Colors$ExtrasGroupLabel",
    heightDp = 100 * 50
)
@Composable fun TextColorsPreview(
    @PreviewParameter(provider = PreviewStyle::class)
    style: PreviewStyle
) = PreviewTheme(previewStyle = style) {
    // Works like the border-color preview, walking the text palette instead. Rows follow the order
    // of the palette's constructor parameters.
    val colors = TMOTheme.colors.text
    Column {
        colors::class.memberPropertiesInConstructorOrder.forEach { property ->
            DemoPreviewRow(property.name) { DemoColoredSquare(fillColor = property.getter.call(colors) as Color) }
        }
    }
}

/** Preview of the SDK fill color values. */
@Preview(
    name = "SDK Fill Color Values:",
    group = "Colors$ExtrasGroupLabel",
    heightDp = 180 * 50
)
@Composable fun FillColorsPreview(
    @PreviewParameter(provider = PreviewStyle::class)
    style: PreviewStyle
) = PreviewTheme(previewStyle = style) {
    // Walks the fill palette in constructor order, and each value becomes the fill of a fixed-size
    // square.
    val colors = TMOTheme.colors.fill
    Column {
        colors::class.memberPropertiesInConstructorOrder.forEach { property ->
            DemoPreviewRow(property.name) { DemoColoredSquare(fillColor = property.getter.call(colors) as Color) }
        }
    }
}

/** Preview of the SDK brand color values. */
@Preview(
    name = "SDK Brand Color Values:",
    group = "Colors$ExtrasGroupLabel",
    heightDp = 110 * 50
)
@Composable fun BrandColorsPreview(
    @PreviewParameter(provider = PreviewStyle::class)
    style: PreviewStyle
) = PreviewTheme(previewStyle = style) {
    // Walks the brand palette in constructor order. DemoColoredSquare's own default fill is read
    // from this same palette, through brand.primary400.
    val colors = TMOTheme.colors.brand
    Column {
        colors::class.memberPropertiesInConstructorOrder.forEach { property ->
            DemoPreviewRow(property.name) { DemoColoredSquare(fillColor = property.getter.call(colors) as Color) }
        }
    }
}

/** Preview the first set of TDDS icons. */
@Preview(
    name = "SDK Icon Values (1|9):",
    group = "Icons$ExtrasGroupLabel",
    heightDp = 16 * 250
)
@Composable fun TDDSIconsPreview1(
    @PreviewParameter(provider = PreviewStyle::class)
    style: PreviewStyle
) = PreviewTheme(previewStyle = style) {
    // Icons are named by hand here, not by reflection. The label string and the TDDSIcon property
    // are written separately, so renaming a property means editing both, and an icon that is
    // absent from these nine lists does not appear in any of them.
    Column {
        // material3 Icon tints the vector with the current content color. A null
        // contentDescription gives it no accessibility text. Every icon row in this file follows
        // this pattern.
        DemoPreviewRow("callSearchRegular") { Icon(TDDSIcon.callSearchRegular, null) }
        DemoPreviewRow("brightnessFilled") { Icon(TDDSIcon.brightnessFilled, null) }
        DemoPreviewRow("cellularDataRegular") { Icon(TDDSIcon.cellularDataRegular, null) }
        DemoPreviewRow("cellularEarthQuakeRegular") { Icon(TDDSIcon.cellularEarthQuakeRegular, null) }
        DemoPreviewRow("cellularErrorRegular") { Icon(TDDSIcon.cellularErrorRegular, null) }
        DemoPreviewRow("cellularHurricaneRegular") { Icon(TDDSIcon.cellularHurricaneRegular, null) }
        DemoPreviewRow("cellularOffRegular") { Icon(TDDSIcon.cellularOffRegular, null) }
        DemoPreviewRow("cellularRegular") { Icon(TDDSIcon.cellularRegular, null) }
        DemoPreviewRow("cellularStrongRegular") { Icon(TDDSIcon.cellularStrongRegular, null) }
        DemoPreviewRow("cellularWeakRegular") { Icon(TDDSIcon.cellularWeakRegular, null) }
        DemoPreviewRow("checkCircleFilled") { Icon(TDDSIcon.checkCircleFilled, null) }
        DemoPreviewRow("colorPaletteRegular") { Icon(TDDSIcon.colorPaletteRegular, null) }
        DemoPreviewRow("escalationRegular") { Icon(TDDSIcon.escalationRegular, null) }
        DemoPreviewRow("excludeCircleFilled") { Icon(TDDSIcon.excludeCircleFilled, null) }
        DemoPreviewRow("chevronRightRegular") { Icon(TDDSIcon.chevronRightRegular, null) }
        DemoPreviewRow("flashSolidFilled") { Icon(TDDSIcon.flashSolidFilled, null) }
        DemoPreviewRow("highSpeedRegular") { Icon(TDDSIcon.highSpeedRegular, null) }
    }
}

/** Preview the second set of TDDS icons. */
@Preview(
    name = "SDK Icon Values (2|9):",
    group = "Icons$ExtrasGroupLabel",
    heightDp = 16 * 250
)
@Composable fun TDDSIconsPreview2(
    @PreviewParameter(provider = PreviewStyle::class)
    style: PreviewStyle
) = PreviewTheme(previewStyle = style) {
    // Second hand-written group of icons. Moving a row between groups only changes which preview
    // it appears in.
    Column {
        DemoPreviewRow("helpRegular") { Icon(TDDSIcon.helpRegular, null) }
        DemoPreviewRow("imageAltRegular") { Icon(TDDSIcon.imageAltRegular, null) }
        DemoPreviewRow("imageAltOffRegular") { Icon(TDDSIcon.imageAltOffRegular, null) }
        DemoPreviewRow("imageAltFilled") { Icon(TDDSIcon.imageAltFilled, null) }
        DemoPreviewRow("imageGalleryRegular") { Icon(TDDSIcon.imageGalleryRegular, null) }
        DemoPreviewRow("infoOutline") { Icon(TDDSIcon.infoOutline, null) }
        DemoPreviewRow("infoSolid") { Icon(TDDSIcon.infoSolid, null) }
        DemoPreviewRow("memoryAltRegular") { Icon(TDDSIcon.memoryAltRegular, null) }
        DemoPreviewRow("memoryAltLightFilled") { Icon(TDDSIcon.memoryAltLightFilled, null) }
        DemoPreviewRow("microphoneFilled") { Icon(TDDSIcon.microphoneFilled, null) }
        DemoPreviewRow("casesSolid18Regular") { Icon(TDDSIcon.casesSolid18Regular, null) }
        DemoPreviewRow("audioSolid18Regular") { Icon(TDDSIcon.audioSolid18Regular, null) }
        DemoPreviewRow("cameraFrontSolidRegular") { Icon(TDDSIcon.cameraFrontSolidRegular, null) }
        DemoPreviewRow("amazonMusicSolidFilled") { Icon(TDDSIcon.amazonMusicSolidFilled, null) }
        DemoPreviewRow("exclamationSolid18Regular") { Icon(TDDSIcon.exclamationSolid18Regular, null) }
        DemoPreviewRow("framesSolid18Regular") { Icon(TDDSIcon.framesSolid18Regular, null) }
    }
}

/** Preview the third set of TDDS icons. */
@Preview(
    name = "SDK Icon Values (3|9):",
    group = "Icons$ExtrasGroupLabel",
    heightDp = 16 * 250
)
@Composable fun TDDSIconsPreview3(
    @PreviewParameter(provider = PreviewStyle::class)
    style: PreviewStyle
) = PreviewTheme(previewStyle = style) {
    // Third hand-written group. The order of the rows here is the order in which they are drawn
    // from top to bottom.
    Column {
        DemoPreviewRow("calendarDateRegular") { Icon(TDDSIcon.calendarDateRegular, null) }
        DemoPreviewRow("checkCircleOutline") { Icon(TDDSIcon.checkCircleOutline, null) }
        DemoPreviewRow("checkCircleSolidFilled") { Icon(TDDSIcon.checkCircleSolidFilled, null) }
        DemoPreviewRow("byAccountSolid24Filled") { Icon(TDDSIcon.byAccountSolid24Filled, null) }
        DemoPreviewRow("topBanSolid24Filled") { Icon(TDDSIcon.topBanSolid24Filled, null) }
        DemoPreviewRow("crownSolidFilled") { Icon(TDDSIcon.crownSolidFilled, null) }
        DemoPreviewRow("heartFilled") { Icon(TDDSIcon.heartFilled, null) }
        DemoPreviewRow("presentRegular") { Icon(TDDSIcon.presentRegular, null) }
        DemoPreviewRow("shoppingCartRegular") { Icon(TDDSIcon.shoppingCartRegular, null) }
        DemoPreviewRow("preferredNetworkRegular") { Icon(TDDSIcon.preferredNetworkRegular, null) }
        DemoPreviewRow("playRegular") { Icon(TDDSIcon.playRegular, null) }
        DemoPreviewRow("priceTagRegular") { Icon(TDDSIcon.priceTagRegular, null) }
        DemoPreviewRow("questionOutline") { Icon(TDDSIcon.questionOutline, null) }
        DemoPreviewRow("questionSolid") { Icon(TDDSIcon.questionSolid, null) }
        DemoPreviewRow("starFilled") { Icon(TDDSIcon.starFilled, null) }
        DemoPreviewRow("toiletPaperRegular") { Icon(TDDSIcon.toiletPaperRegular, null) }
    }
}

/** Preview the fourth set of TDDS icons. */
@Preview(
    name = "SDK Icon Values (4|9):",
    group = "Icons$ExtrasGroupLabel",
    heightDp = 16 * 250
)
@Composable fun TDDSIconsPreview4(
    @PreviewParameter(provider = PreviewStyle::class)
    style: PreviewStyle
) = PreviewTheme(previewStyle = style) {
    // Fourth hand-written group of icons, shown one per row with its label.
    Column {
        DemoPreviewRow("arrowBackRegular") { Icon(TDDSIcon.arrowBackRegular, null) }
        DemoPreviewRow("arrowDownRegular") { Icon(TDDSIcon.arrowDownRegular, null) }
        DemoPreviewRow("arrowForwardRegular") { Icon(TDDSIcon.arrowForwardRegular, null) }
        DemoPreviewRow("arrowUpRegular") { Icon(TDDSIcon.arrowUpRegular, null) }
        DemoPreviewRow("wandSolid18Regular") { Icon(TDDSIcon.wandSolid18Regular, null) }
        DemoPreviewRow("wifiRegular") { Icon(TDDSIcon.wifiRegular, null) }
        DemoPreviewRow("wifiErrorRegular") { Icon(TDDSIcon.wifiErrorRegular, null) }
        DemoPreviewRow("wifiOffRegular") { Icon(TDDSIcon.wifiOffRegular, null) }
        DemoPreviewRow("wifiQuestionRegular") { Icon(TDDSIcon.wifiQuestionRegular, null) }
        DemoPreviewRow("wifiStrongRegular") { Icon(TDDSIcon.wifiStrongRegular, null) }
        DemoPreviewRow("wifiWeakRegular") { Icon(TDDSIcon.wifiWeakRegular, null) }
        DemoPreviewRow("wormRegular") { Icon(TDDSIcon.wormRegular, null) }
        DemoPreviewRow("youtubeMusicSolidFilled") { Icon(TDDSIcon.youtubeMusicSolidFilled, null) }
        DemoPreviewRow("zoomInSolid18Regular") { Icon(TDDSIcon.zoomInSolid18Regular, null) }
    }
}

/** Preview the fifth set of TDDS icons. */
@Preview(
    name = "SDK Icon Values (5|9):",
    group = "Icons$ExtrasGroupLabel",
    heightDp = 16 * 200
)
@Composable fun TDDSIconsPreview5(
    @PreviewParameter(provider = PreviewStyle::class)
    style: PreviewStyle
) = PreviewTheme(previewStyle = style) {
    // Fifth hand-written group. This group and the later ones declare a different heightDp from
    // the first four.
    Column {
        DemoPreviewRow("buildingRegular") { Icon(TDDSIcon.buildingRegular, null) }
        DemoPreviewRow("cameraIso7010Regular") { Icon(TDDSIcon.cameraIso7010Regular, null) }
        DemoPreviewRow("carIso7010Regular") { Icon(TDDSIcon.carIso7010Regular, null) }
        DemoPreviewRow("cartIso7010Regular") { Icon(TDDSIcon.cartIso7010Regular, null) }
        DemoPreviewRow("collegeRegular") { Icon(TDDSIcon.collegeRegular, null) }
        DemoPreviewRow("signIso3864Regular") { Icon(TDDSIcon.signIso3864Regular, null) }
        DemoPreviewRow("exerciseRegular") { Icon(TDDSIcon.exerciseRegular, null) }
        DemoPreviewRow("eyeIso7010Regular") { Icon(TDDSIcon.eyeIso7010Regular, null) }
        DemoPreviewRow("firstAidIso7010Regular") { Icon(TDDSIcon.firstAidIso7010Regular, null) }
        DemoPreviewRow("flagRegular") { Icon(TDDSIcon.flagRegular, null) }
        DemoPreviewRow("giftBoxRegular") { Icon(TDDSIcon.giftBoxRegular, null) }
        DemoPreviewRow("gpsRegular") { Icon(TDDSIcon.gpsRegular, null) }
        DemoPreviewRow("helmetRegular") { Icon(TDDSIcon.helmetRegular, null) }
        DemoPreviewRow("historyRegular") { Icon(TDDSIcon.historyRegular, null) }
        DemoPreviewRow("infinityIso7010Regular") { Icon(TDDSIcon.infinityIso7010Regular, null) }
    }
}

/** Preview the sixth set of TDDS icons. */
@Preview(
    name = "SDK Icon Values (6|9):",
    group = "Icons$ExtrasGroupLabel",
    heightDp = 16 * 200
)
@Composable fun TDDSIconsPreview6(
    @PreviewParameter(provider = PreviewStyle::class)
    style: PreviewStyle
) = PreviewTheme(previewStyle = style) {
    // Sixth hand-written group of icons.
    Column {
        DemoPreviewRow("infoSolidAlt14Filled") { Icon(TDDSIcon.infoSolidAlt14Filled, null) }
        DemoPreviewRow("keyIso7010Regular") { Icon(TDDSIcon.keyIso7010Regular, null) }
        DemoPreviewRow("ladderIso7010Regular") { Icon(TDDSIcon.ladderIso7010Regular, null) }
        DemoPreviewRow("locationAltRegular") { Icon(TDDSIcon.locationAltRegular, null) }
        DemoPreviewRow("locationIso7010Regular") { Icon(TDDSIcon.locationIso7010Regular, null) }
        DemoPreviewRow("mailboxRegular") { Icon(TDDSIcon.mailboxRegular, null) }
        DemoPreviewRow("pandemicRegular") { Icon(TDDSIcon.pandemicRegular, null) }
        DemoPreviewRow("parkingRegular") { Icon(TDDSIcon.parkingRegular, null) }
        DemoPreviewRow("poolRegular") { Icon(TDDSIcon.poolRegular, null) }
        DemoPreviewRow("presentRegular") { Icon(TDDSIcon.presentRegular, null) }
        DemoPreviewRow("riceRegular") { Icon(TDDSIcon.riceRegular, null) }
        DemoPreviewRow("shippingTruckRegular") { Icon(TDDSIcon.shippingTruckRegular, null) }
        DemoPreviewRow("siteIdRegular") { Icon(TDDSIcon.siteIdRegular, null) }
        DemoPreviewRow("snoozeRegular") { Icon(TDDSIcon.snoozeRegular, null) }
        DemoPreviewRow("washerRegular") { Icon(TDDSIcon.washerRegular, null) }
    }
}

/** Preview the seventh set of TDDS icons. */
@Preview(
    name = "SDK Icon Values (7|9):",
    group = "Icons$ExtrasGroupLabel",
    heightDp = 16 * 200
)
@Composable fun TDDSIconsPreview7(
    @PreviewParameter(provider = PreviewStyle::class)
    style: PreviewStyle
) = PreviewTheme(previewStyle = style) {
    // Seventh hand-written group. Each label is a literal, so it shows exactly the text written
    // here, whatever the property's real name is.
    Column {
        DemoPreviewRow("spinnerThinline36Filled") { Icon(TDDSIcon.spinnerThinline36Filled, null) }
        DemoPreviewRow("spinnerTick24") { Icon(TDDSIcon.spinnerTick24, null) }
        DemoPreviewRow("arrowReturnDown") { Icon(TDDSIcon.arrowReturnDown, null) }
        DemoPreviewRow("arrowShapeUp") { Icon(TDDSIcon.arrowShapeUp, null) }
        DemoPreviewRow("arrowCloseDownThin24") { Icon(TDDSIcon.arrowCloseDownThin24, null) }
        DemoPreviewRow("arrowCloseRightThin24") { Icon(TDDSIcon.arrowCloseRightThin24, null) }
        DemoPreviewRow("arrowUpRegular") { Icon(TDDSIcon.arrowUpRegular, null) }
        DemoPreviewRow("arrowCloseUpThin24") { Icon(TDDSIcon.arrowCloseUpThin24, null) }
        DemoPreviewRow("arrowCircleLeftRegular") { Icon(TDDSIcon.arrowCircleLeftRegular, null) }
        DemoPreviewRow("arrowCircleRightRegular") { Icon(TDDSIcon.arrowCircleRightRegular, null) }
        DemoPreviewRow("arrowCircleUp") { Icon(TDDSIcon.arrowCircleUp, null) }
        DemoPreviewRow("arrowCircleDown") { Icon(TDDSIcon.arrowCircleDown, null) }
        DemoPreviewRow("calendarLightImage24") { Icon(TDDSIcon.calendarLightImage24, null) }
        DemoPreviewRow("groupLightImage24") { Icon(TDDSIcon.groupLightImage24, null) }
        DemoPreviewRow("chromeLightImage24") { Icon(TDDSIcon.chromeLightImage24, null) }
        DemoPreviewRow("dolbyLightImage24") { Icon(TDDSIcon.dolbyLightImage24, null) }
    }
}

/** Preview the eighth set of TDDS icons. */
@Preview(
    name = "SDK Icon Values (8|9):",
    group = "Icons$ExtrasGroupLabel",
    heightDp = 16 * 200
)
@Composable fun TDDSIconsPreview8(
    @PreviewParameter(provider = PreviewStyle::class)
    style: PreviewStyle
) = PreviewTheme(previewStyle = style) {
    // Eighth hand-written group of icons.
    Column {
        DemoPreviewRow("cartArrowDownLightImage24") { Icon(TDDSIcon.cartArrowDownLightImage24, null) }
        DemoPreviewRow("fireLightImage24") { Icon(TDDSIcon.fireLightImage24, null) }
        DemoPreviewRow("drmLightImage24") { Icon(TDDSIcon.drmLightImage24, null) }
        DemoPreviewRow("lifeLightImage24") { Icon(TDDSIcon.lifeLightImage24, null) }
        DemoPreviewRow("iconDeactivated24") { Icon(TDDSIcon.iconDeactivated24, null) }
        DemoPreviewRow("ufoLightImage24") { Icon(TDDSIcon.ufoLightImage24, null) }
        DemoPreviewRow("securityLightImage24") { Icon(TDDSIcon.securityLightImage24, null) }
        DemoPreviewRow("googleLightImage24") { Icon(TDDSIcon.googleLightImage24, null) }
        DemoPreviewRow("homeImage24") { Icon(TDDSIcon.homeImage24, null) }
        DemoPreviewRow("earBudsImage24") { Icon(TDDSIcon.earBudsImage24, null) }
    }
}

/** Preview the ninth set of TDDS icons. */
@Preview(
    name = "SDK Icon Values (9|9):",
    group = "Icons$ExtrasGroupLabel",
    heightDp = 16 * 200
)
@Composable fun TDDSIconsPreview9(
    @PreviewParameter(provider = PreviewStyle::class)
    style: PreviewStyle
) = PreviewTheme(previewStyle = style) {
    // Ninth and last hand-written group of icons.
    Column {
        DemoPreviewRow("bikeImage24") { Icon(TDDSIcon.bikeImage24, null) }
        DemoPreviewRow("bingImage24") { Icon(TDDSIcon.bingImage24, null) }
        DemoPreviewRow("cartManImage24") { Icon(TDDSIcon.cartManImage24, null) }
        DemoPreviewRow("garminImage24") { Icon(TDDSIcon.garminImage24, null) }
        DemoPreviewRow("deadEmoji14Image24") { Icon(TDDSIcon.deadEmoji14Image24, null) }
        DemoPreviewRow("limeImage24") { Icon(TDDSIcon.limeImage24, null) }
        DemoPreviewRow("jsxImage24") { Icon(TDDSIcon.jsxImage24, null) }
        DemoPreviewRow("itsDoneRegularImage24") { Icon(TDDSIcon.itsDoneRegularImage24, null) }
        DemoPreviewRow("guestImage24") { Icon(TDDSIcon.guestImage24, null) }
    }
}

/** Preview a set of TDDS payment icons. */
@Preview(
    name = "SDK Payment Icons:",
    group = "Payment Icons$ExtrasGroupLabel",
    heightDp = 16 * 200
)
@Composable fun TDDSPaymentIconsPreview(
    @PreviewParameter(provider = PreviewStyle::class)
    style: PreviewStyle
) = PreviewTheme(previewStyle = style) {
    // Payment icons go through Icon as well, so they are drawn with the content-color tint rather
    // than their own colors.
    Column {
        DemoPreviewRow("googlePayGrayscale") { Icon(TDDSIcon.googlePayGrayscale, null) }
        DemoPreviewRow("applePayAlt") { Icon(TDDSIcon.applePayAlt, null) }
        DemoPreviewRow("googlePayDark") { Icon(TDDSIcon.googlePayDark, null) }
        DemoPreviewRow("applePayGrayscaleAlt") { Icon(TDDSIcon.applePayGrayscaleAlt, null) }
        DemoPreviewRow("applePayGrayscale") { Icon(TDDSIcon.applePayGrayscale, null) }
        DemoPreviewRow("googlePayLight") { Icon(TDDSIcon.googlePayLight, null) }
    }
}

/** Preview of the SDK legacy icons. */
@Preview(
    name = "SDK Legacy Icon Values:",
    group = "Icons$ExtrasGroupLabel",
    heightDp = 9000
)
@Composable fun LegacyIconsPreview(
    @PreviewParameter(provider = PreviewStyle::class)
    style: PreviewStyle
) = PreviewTheme(previewStyle = style) {
    // Every member property of the legacy icon object must be an ImageVector, because the cast
    // throws for any other type. Rows follow constructor order.
    val icons = TMOTheme.legacyIcons
    Column {
        // Each legacy icon goes through Icon and is tinted like the hand-listed icons above.
        icons::class.memberPropertiesInConstructorOrder.forEach { property ->
            DemoPreviewRow(property.name) { Icon(property.getter.call(icons) as ImageVector, null) }
        }
    }
}

/** Preview of the SDK images. */
@Preview(
    name = "SDK Image Values:",
    group = "Images$ExtrasGroupLabel"
)
/**
 * This preview declares no heightDp, so it uses the tooling's default height.
 */
@Composable fun ImagesPreview(
    @PreviewParameter(provider = PreviewStyle::class)
    style: PreviewStyle
) = PreviewTheme(previewStyle = style) {
    val images = TMOTheme.images
    Column {
        // Image is used rather than Icon, so each vector is drawn in its own colors with no
        // content-color tint. Every member property must be an ImageVector, or the cast throws.
        images::class.memberPropertiesInConstructorOrder.forEach { property ->
            DemoPreviewRow(property.name) { Image(property.getter.call(images) as ImageVector, null) }
        }
    }
}

/** Preview of the SDK spacing values. */
@Preview(
    name = "SDK Spacing Values:",
    group = "Spacing$ExtrasGroupLabel",
    heightDp = 4000
)
@Composable fun SpacingPreview(
    @PreviewParameter(provider = PreviewStyle::class)
    style: PreviewStyle
) = PreviewTheme(previewStyle = style) {
    // Every spacing property must be a Dp, or the cast throws.
    val spacing = TMOTheme.spacing
    Column {
        // The spacing value becomes the side of the square, and the fill stays at the default
        // brand color. For example, a 24.dp value draws a 24 by 24 dp square. A value of 0.dp
        // leaves only the divider and the label visible.
        spacing::class.memberPropertiesInConstructorOrder.forEach { property ->
            DemoPreviewRow(property.name) { DemoColoredSquare(size = property.getter.call(spacing) as Dp) }
        }
    }
}

/** Preview of the SDK body typography values. */
@Preview(
    name = "SDK Typography Body Values:",
    group = "Typography$ExtrasGroupLabel",
    heightDp = 200 * 50
)
@Composable fun TypographyBodyPreview(
    @PreviewParameter(provider = PreviewStyle::class)
    style: PreviewStyle
) = PreviewTheme(previewStyle = style) {
    // Every row draws the same sample text, so only the text style differs between rows. The rows
    // are listed by hand, so a new style appears here only after a row is added for it.
    Column {
        DemoPreviewRow("bodyXlBold") { Text("Hello, world!", style = TMOTheme.types.bodyXlBold) }
        DemoPreviewRow("bodyXlSemi") { Text("Hello, world!", style = TMOTheme.types.bodyXlSemi) }
        DemoPreviewRow("bodyXlNormal") { Text("Hello, world!", style = TMOTheme.types.bodyXlNormal) }
        DemoPreviewRow("bodyXlRegular") { Text("Hello, world!", style = TMOTheme.types.bodyXlRegular) }
        DemoPreviewRow("bodyLgBold") { Text("Hello, world!", style = TMOTheme.types.bodyLgBold) }
        DemoPreviewRow("bodyLgSemi") { Text("Hello, world!", style = TMOTheme.types.bodyLgSemi) }
        DemoPreviewRow("bodyLgNormal") { Text("Hello, world!", style = TMOTheme.types.bodyLgNormal) }
        DemoPreviewRow("bodyLgRegular") { Text("Hello, world!", style = TMOTheme.types.bodyLgRegular) }
        DemoPreviewRow("bodyMdBold") { Text("Hello, world!", style = TMOTheme.types.bodyMdBold) }
        DemoPreviewRow("bodyMdSemi") { Text("Hello, world!", style = TMOTheme.types.bodyMdSemi) }
        DemoPreviewRow("bodyMdNormal") { Text("Hello, world!", style = TMOTheme.types.bodyMdNormal) }
        DemoPreviewRow("bodyMdRegular") { Text("Hello, world!", style = TMOTheme.types.bodyMdRegular) }
        DemoPreviewRow("bodySmBold") { Text("Hello, world!", style = TMOTheme.types.bodySmBold) }
        DemoPreviewRow("bodySmSemi") { Text("Hello, world!", style = TMOTheme.types.bodySmSemi) }
        DemoPreviewRow("bodySmNormal") { Text("Hello, world!", style = TMOTheme.types.bodySmNormal) }
        DemoPreviewRow("bodySmRegular") { Text("Hello, world!", style = TMOTheme.types.bodySmRegular) }
        DemoPreviewRow("bodyXsNormal") { Text("Hello, world!", style = TMOTheme.types.bodyXsNormal) }
        DemoPreviewRow("bodyXsRegular") { Text("Hello, world!", style = TMOTheme.types.bodyXsRegular) }
    }
}

/** Preview of the SDK headline typography values. */
@Preview(
    name = "SDK Typography Headline Values:",
    group = "Typography$ExtrasGroupLabel",
    heightDp = 145 * 200
)
@Composable fun TypographyHeadlinePreview(
    @PreviewParameter(provider = PreviewStyle::class)
    style: PreviewStyle
) = PreviewTheme(previewStyle = style) {
    // The headline styles are also listed by hand with the same sample text. Each label literal
    // must match the style it names so the row reads correctly.
    Column {
        DemoPreviewRow("h1SemiCondensed") { Text("Hello, world!", style = TMOTheme.types.h1SemiCondensed) }
        DemoPreviewRow("h1SemiExtended") { Text("Hello, world!", style = TMOTheme.types.h1SemiExtended) }
        DemoPreviewRow("h1SemiItalic") { Text("Hello, world!", style = TMOTheme.types.h1SemiItalic) }
        DemoPreviewRow("h2Semi") { Text("Hello, world!", style = TMOTheme.types.h2Semi) }
        DemoPreviewRow("h2SemiExtended") { Text("Hello, world!", style = TMOTheme.types.h2SemiExtended) }
        DemoPreviewRow("h3Semi") { Text("Hello, world!", style = TMOTheme.types.h3Semi) }
        DemoPreviewRow("h3Bold") { Text("Hello, world!", style = TMOTheme.types.h3Bold) }
        DemoPreviewRow("h4Semi") { Text("Hello, world!", style = TMOTheme.types.h4Semi) }
        DemoPreviewRow("h4Bold") { Text("Hello, world!", style = TMOTheme.types.h4Bold) }
        DemoPreviewRow("h5Bold") { Text("Hello, world!", style = TMOTheme.types.h5Bold) }
        DemoPreviewRow("h6Bold") { Text("Hello, world!", style = TMOTheme.types.h6Bold) }
    }
}

// ------------------------------------ Preview Infrastructure ------------------------------------

@Composable
internal fun DemoPreviewRow(
    label: String,
    content: @Composable RowScope.() -> Unit
) =
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // DemoPreviewRow draws the divider first, above every row including the first one. When
        // these rows are stacked in a Column, each pair of rows is therefore separated by exactly
        // one line.
        TMODivider()
        // size16 padding surrounds the row, and spacedBy puts a size16 gap between the sample and
        // the label. The items are centered vertically, so a short label lines up with the middle
        // of a tall sample.
        Row(
            modifier = Modifier.padding(TMOTheme.spacing.size16),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size16)
        ) {
            // content runs in RowScope, so a sample may use row modifiers such as weight or align.
            // It comes before the label, so it sits at the start edge.
            content()
            // The label always uses labelPrimary and bodyMdNormal whatever the sample is, so
            // typography rows can be compared against a fixed reference style. It adds size4
            // padding on top of the row spacing.
            Text(
                modifier = Modifier.padding(TMOTheme.spacing.size4),
                text = label,
                color = TMOTheme.colors.text.labelPrimary,
                style = TMOTheme.types.bodyMdNormal
            )
        }
    }

/**
 * The Box has no children. drawBehind fills its whole bounds with fillColor, so the visible square
 * is exactly size by size. The default values are read from TMOTheme on each call, so a caller
 * that passes only one argument gets the theme's size40 or brand.primary400 for the other. The
 * spacing preview relies on this when it passes only size.
 */
@Composable private fun DemoColoredSquare(
    size: Dp = TMOTheme.spacing.size40,
    fillColor: Color = TMOTheme.colors.brand.primary400) = Box(
    modifier = Modifier
        .size(size)
        .drawBehind { drawRect(fillColor) }
)

// ------------------------------------- Reflection Utilities -------------------------------------

/** Member properties sorted by the position of the matching primary constructor parameter. */
internal val <T : Any> KClass<T>.memberPropertiesInConstructorOrder: List<KProperty1<T, *>>
    get() {
        // This maps each primary-constructor parameter name to its position; for example, a
        // constructor (top, bottom, start) gives {top=0, bottom=1, start=2}. A class without a
        // primary constructor gives an empty map.
        val parameterIndices = (primaryConstructor?.parameters ?: emptyList())
            .withIndex().associate { it.value.name to it.index }
        // A property that is not a constructor parameter gets a null key. sortedBy compares with
        // compareValues, which puts null before any index, so such properties come first. Because
        // the sort is stable, they keep the order that memberProperties returned. For example, a
        // body property extra and a constructor (top, bottom) give [extra, top, bottom]. With an
        // empty map, the order is left unchanged.
        return memberProperties.sortedBy { parameterIndices[it.name] }
    }
