/*
 * Builds a modal bottom sheet that explains how a trade-in works and shows the pickup store where
 * it will happen. TradeScreenBottomSheet hosts TradeInWorks, which lays out one scrolling column:
 * a title row with a close button, numbered help steps drawn by DescriptionTemplate, a markdown
 * pro tip, and a card holding TradeInPickupStoreScreen. That screen shows the store name, a
 * tappable street address that opens a map at the store's coordinates, opening hours drawn row by
 * row with HoursTemplate, and a static map image. All visible labels come from the TradeIn content
 * object, and the store data comes from Store. The only local state is the see more / see less
 * flag, which controls how many hour rows are drawn.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.MarkdownText
import com.valsaro.feature.commerce.domainmodule.aem.model.orderConfirmation.upgradeFlow.TradeIn
import com.valsaro.feature.commerce.domainmodule.aem.model.orderConfirmation.upgradeFlow.TradeInHelpInstuctionsDetail
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.StandardHour
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Store

/**
 * Wraps TradeInWorks in a Material 3 modal sheet with the grayscale container color, inset from
 * the top by theme spacing; a swipe down or a scrim tap is forwarded to onDismissRequest.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TradeScreenBottomSheet(
    isSheetOpen: Boolean,
    onDismissRequest: () -> Unit,
    store: Store,
    tradeInSection: TradeIn
) {
    // skipPartiallyExpanded makes the sheet open straight to full height instead of stopping at a
    // half-expanded state first.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = { onDismissRequest() },
        modifier = Modifier.padding(top = TMOTheme.spacing.size12),
        sheetState = sheetState,
        containerColor = TMOTheme.colors.brand.grayscale100,
    ) {
        // The same dismiss callback is passed down so the close button inside the content closes
        // the sheet the same way a swipe does.
        TradeInWorks(store,tradeInSection,onDismissRequest)
    }
}

/**
 * The outer column scrolls vertically because the help steps, the pro tip, the hour rows and a
 * 300dp map together can be taller than the screen.
 */
@Composable
fun TradeInWorks(
    store: Store,
    tradeInSection: TradeIn,
    onDismissRequest: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(horizontal = TMOTheme.spacing.size4)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A Box lets the title sit centred while the close button is pinned to the end edge of the
        // same row; each child's align overrides the TopStart default.
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = TMOTheme.spacing.size24),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                modifier = Modifier.align(alignment = androidx.compose.ui.Alignment.Center)
                    .semantics(mergeDescendants = false) {
                        // heading() lets screen-reader users jump between section titles.
                        // mergeDescendants = false keeps the node from absorbing its children's
                        // semantics. The other headings in this file use the same pattern.
                        heading()
                    },
                text = tradeInSection.tradeInWorkslabel,
                color = TMOTheme.colors.text_primary,
                fontSize = 20.sp,
                style = TMOTheme.types.bodyBold
            )
            // The close icon's content description is what accessibility services read for this
            // button, and a tap calls onDismissRequest directly.
            IconButton(
                modifier = Modifier
                    .align(androidx.compose.ui.Alignment.CenterEnd)
                    .testTag(""),
                content = {
                    Icon(
                        painter = painterResource(id = com.valsaro.feature.commerce.R.drawable.round_close_24_drawable),
                        contentDescription = "closebtn",
                        modifier = Modifier
                            .size(TMOTheme.spacing.size20)

                    )
                },
                onClick = onDismissRequest
            )
        }
        //trade in work section
        Column(
            modifier = Modifier.padding(6.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier
                    .padding(start = TMOTheme.spacing.size12, end = TMOTheme.spacing.size12)
                    .semantics(mergeDescendants = false) {
                        heading()
                    },
                text = tradeInSection.tradeInHelpLabel,
                color = TMOTheme.colors.text_primary,
                fontSize = 20.sp,
                style = TMOTheme.types.bodyLgStrong
            )

            Spacer(modifier = Modifier.height(TMOTheme.spacing.size40))

            // Steps are numbered from 1 by passing index + 1, so three details render as "1. …",
            // "2. …", "3. …". An empty list draws no steps, leaving the help heading followed
            // straight by the spacer and the pro tip.
            tradeInSection.tradeInHelpInstuctionsDetails.forEachIndexed { index, detail ->
                DescriptionTemplate(detail, index + 1)
            }

            Text(
                modifier = Modifier
                    .padding(start = 20.dp, end = 10.dp)
                    .semantics(mergeDescendants = false) {
                        heading()
                    },
                text = tradeInSection.proTipLabel,
                color = TMOTheme.colors.text_primary,
                fontSize = 20.sp,
                style = TMOTheme.types.bodyLgStrong
            )
            // The pro tip text is rendered as markdown, so any links in it are drawn in the brand
            // primary color.
            MarkdownText(
                text = tradeInSection.proTipDescLabel,
                style = TMOTheme.types.bodySmNormal,
                modifier = Modifier.padding(
                    start = TMOTheme.spacing.size20,
                    top = TMOTheme.spacing.size20
                ),
                color = TMOTheme.colors.text_primary,
                linkColor = TMOTheme.colors.brand.primary400,
            )

        }
        // Sets the pickup-store details apart from the instructions above by placing them on a
        // raised, rounded card.
        ElevatedCard(
            modifier = Modifier
                .padding(10.dp)
                .wrapContentHeight()
                .fillMaxWidth()
                .shadow(
                    elevation = TMOTheme.spacing.size8,
                    shape = RoundedCornerShape(10.dp),
                ),
            colors = CardDefaults.cardColors(containerColor = TMOTheme.colors.brand.grayscale100),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 4.dp
            ),
        ) {
            TradeInPickupStoreScreen(
                onDismissRequest,
                store,
                tradeInSection
            )
        }
    }
}

/**
 * Shows the pickup store's name, a tappable address, its hours with a collapse toggle, and a
 * static map. Tapping the toggle flips local state, which recomposes this function with a
 * different hours list, label and arrow angle.
 */
@Composable
fun TradeInPickupStoreScreen(
    onDismissRequest: () -> Unit,
    store: Store,
    tradeInSection: TradeIn,
    modifier: Modifier = Modifier
) {
    
    // remember keeps the toggle across recompositions but not once this leaves composition, so the
    // hours start collapsed each time the sheet is shown again.
    var seeMoreClicked by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // The label and the arrow angle come from the same flag, so they always flip together. When
    // collapsed, the see-more label shows with the up-arrow drawable turned 180° to point down.
    // When expanded, the see-less label shows with the arrow unrotated.
    val seeMoreText = if (seeMoreClicked) tradeInSection.seelessLabel else tradeInSection.seeMoreLabel
    val deg = if (seeMoreClicked) 0F else 180F
    //pick up header
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A filled location pin placed beside the pickup-store heading.
            IconButton(
                onClick = { },
                content = {
                    Icon(
                        painter = rememberTMOIconPainter(TMOIcon.LOCATION_FILLED),
                        contentDescription = "location",
                        modifier = modifier
                            .size(TMOTheme.spacing.size20),
                    )
                },
            )
            Text(
                modifier = Modifier
                    .padding(start = 2.dp, top = 10.dp)
                    .semantics(mergeDescendants = false) {
                        heading()
                    },
                text = "${tradeInSection.yourpickUpStoreLabel}",
                style = TMOTheme.types.bodyMdStrong
            )


        }

        //pick up Address
        Text(
            modifier = Modifier
                .padding(start = 10.dp, top = 4.dp)
                .semantics(mergeDescendants = false) {
                    // The description falls back to an empty string when the store has no name, so
                    // screen readers get no null value.
                    contentDescription = store.name.orEmpty()
                },
            text = "${store.name}",
            style = TMOTheme.types.bodyMdStrong
        )

        // The address falls back to an empty string when the location or the address is missing,
        // which leaves an empty span with nothing to tap.
        val Address = store.location?.address?.streetAddress ?: ""
        // The whole address is one span styled as an underlined link, so the user can see it is
        // tappable.
        val pickupLocationSpan = AnnotatedString(
            Address,
            spanStyle = SpanStyle(
                color = TMOTheme.colors.brand.primary400,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                textDecoration = TextDecoration.Underline
            )
        )
        // The tap ignores the character offset ClickableText passes, so a tap anywhere on the
        // address builds a VIEW intent. The intent holds a maps web URL whose query is the store's
        // latitude and longitude, and the system opens it in whichever app handles it.
        ClickableText(
            text = pickupLocationSpan,
            modifier = Modifier.padding(start = 10.dp),
            style = TMOTheme.types.bodyLgNormal.copy(
                color = TMOTheme.colors.text_primary,
                fontSize = 12.sp,
                lineHeight = 2.sp
            ),
            onClick = {
                val latitude = store.location?.latitude
                val longitude = store.location?.longitude
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://maps.google.com/maps?q=loc:$latitude+$longitude")
                )
                context.startActivity(intent)
            }
        )

        Spacer(modifier = Modifier.height(TMOTheme.spacing.size16))

        //store hours
        Text(
            modifier = Modifier
                .padding(start = 12.dp)
                .semantics(mergeDescendants = false) { heading() },
            text = "${tradeInSection.storehoursLabel}",
            style = TMOTheme.types.bodyLgStrong

        )
        // When collapsed, only indices 0, 1 and 2 are drawn. With seven entries, for example, the
        // collapsed view shows three rows and the expanded view shows all seven. A null hours list
        // draws no rows in either state. Index 0 is always flagged as the first row.
        if (!seeMoreClicked) {
            store.standardHours?.forEachIndexed { index, it ->
                if (index < 3) {
                    HoursTemplate(
                        tradeInSection,
                        standardHour = it,
                        isFirst = index == 0
                    )
                }
            }
        } else {
            store.standardHours?.forEachIndexed { index, it ->
                HoursTemplate(
                    tradeInSection,
                    standardHour = it,
                    isFirst = index == 0
                )
            }
        }
        //see more/ see lessButton

        Row(
            modifier = Modifier
                .padding(start = 12.dp, top = 6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The tap inverts seeMoreClicked, so each tap switches between the three-row and full
            // hours views. The content description repeats the visible label.
            Text(
                text = "$seeMoreText",
                fontSize = 16.sp,
                textAlign = TextAlign.Left,
                color = Color(0xFFE20074),
                style = TMOTheme.types.bodySmNormal,
                modifier = Modifier
                    .clickable(onClick = { seeMoreClicked = !seeMoreClicked }, enabled = true)
                    .semantics(mergeDescendants = false) {
                        contentDescription = "$seeMoreText"
                    }
            )
            // Up-arrow drawable, rotated by deg and tinted to match the toggle label's color.
            Image(
                painter = painterResource(id = com.valsaro.feature.commerce.R.drawable.baseline_keyboard_arrow_up_24),
                contentDescription = "",
                modifier = Modifier
                    .size(TMOTheme.spacing.size24)
                    .rotate(deg)
                    .padding(end = TMOTheme.spacing.size4),
                colorFilter = ColorFilter.tint(Color(0xFFE20074))
            )
        }
        Spacer(modifier = Modifier.height(TMOTheme.spacing.size12))
        // A 1dp light divider separates the hours from the map below.
        CartDividerNoPadding()

        // Coil loads store.staticMap asynchronously into a fixed 340×300dp area. A null
        // contentDescription marks the image as decorative for accessibility.
        Image(
            painter = rememberAsyncImagePainter(model = store.staticMap),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp)
                .semantics(mergeDescendants = false) { }
                .size(width = 340.dp, height = 300.dp)
        )
    }
}


/**
 * Draws one line of store hours: a day label in the left 30% and the opening range right-aligned
 * in the remaining 70%.
 */
@Composable
fun HoursTemplate(tradeInSection: TradeIn, standardHour: StandardHour, isFirst: Boolean = false) {
    // The first row is shown in bold so today's hours stand out from the rest.
    var typography = if (isFirst) TMOTheme.types.bodyMdStrong else TMOTheme.types.bodyMdNormal
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, top = 8.dp, end = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The first row shows the content's today label instead of its own day name. If the chosen
        // value is null, the text below falls back to an empty string.
        val day = if (isFirst) tradeInSection.todayLabel else standardHour.day
        Text(
            text = "${day ?: ""}",
            style = typography,
            modifier = Modifier
                .weight(.3F)
                .fillMaxWidth()
                .semantics(mergeDescendants = false) {
                    heading()
                }
        )

        // If formattedOpens is "9 AM" and formattedCloses is "6 PM", the row shows "9 AM - 6 PM".
        var timings = "${standardHour.formattedOpens} - ${standardHour.formattedCloses}"

        Text(
            text = timings,
            style = typography,
            textAlign = TextAlign.Right,
            modifier = Modifier
                .weight(.7F)
                .fillMaxWidth()
                .semantics(mergeDescendants = false) {
                    heading()
                }
        )

    }
}


/**
 * Draws one help step: a bold numbered title and an indented subtitle below it.
 */
@Composable
fun DescriptionTemplate(tradeInHelpInstuctionsDetail: TradeInHelpInstuctionsDetail, index: Int) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The number given by the caller is prefixed with a period, so index 2 with title "Back
        // up" reads "2. Back up".
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = false) {
                    heading()
                },
            text = "${index}. ${tradeInHelpInstuctionsDetail.title}",
            style = TMOTheme.types.bodyLgStrong
        )

        // The 16dp start padding indents the subtitle so it sits under the title text rather than
        // under the number.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp)
                .semantics(mergeDescendants = false) {
                    heading()
                },
            text = "${tradeInHelpInstuctionsDetail.subTitle}"
        )

    }

}

/**
 * A divider with no padding of its own. Callers add any spacing through modifier, and the defaults
 * give a 1dp light gray line.
 */
@Composable
internal fun CartDividerNoPadding(
    modifier: Modifier = Modifier,
    thickness: Dp = 1.dp,
    color: Color = Color(0xFFE6E6E6)
) {
    Divider(
        modifier = modifier,
        thickness = thickness,
        color = color,
    )
}
