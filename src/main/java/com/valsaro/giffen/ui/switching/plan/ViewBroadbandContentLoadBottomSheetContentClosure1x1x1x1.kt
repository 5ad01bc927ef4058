/*
 * Lays out one Item's plan details as a single top-to-bottom sequence of Compose text rows and
 * dividers inside the caller's column. The sections run in order: header and disclosure, provider
 * and plan name, monthly prices, extra-line prices, price description, additional charges,
 * discounts, program details, speeds, monthly data, policy links, support contacts, FCC terms and
 * an identifier. Most fields are drawn only when non-null and non-empty, and dividers appear
 * either unconditionally or when at least one field of the section above has text. Rich-text
 * fields hold json blocks whose nodes become AnnotatedStrings with link annotations, each shown as
 * its own ClickableText whose tap goes to a separate handler class. Because every call emits into
 * the column in statement order, the order of the code is the order on screen.
 */
package com.valsaro.giffen.ui.switching.plan

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.core.designsystem.view.divider.TMODividerStyle
import com.valsaro.giffen.core.aem.model.Item
import com.valsaro.giffen.ui.appcomponent.TMOHtmlText

/**
 * A composable lambda object, so it can be passed wherever a ColumnScope content block is
 * expected. itemContent supplies every displayed string. planPriceList is read only for its sign,
 * to choose the price layout. viewBroadbandState is read for just two flags,
 * additionalChargesContentHasValue and fccJsonHasContent. localContext is never used for drawing;
 * it is only forwarded to the click handler objects.
 */
internal class ViewBroadbandContentLoadBottomSheetContentClosure1x1x1x1(private val itemContent : Item,
                                      private val planPriceList: Int,
                                      private val viewBroadbandState: PlanViewModel.PlanDataState,
                                      private val localContext: Context) : @Composable (ColumnScope) -> Unit {

    /**
     * Runs on each recomposition and emits all children straight into the enclosing column; it
     * keeps no state of its own, so what appears depends only on the constructor values at that
     * moment.
     */
    @Composable
    override fun invoke(cardScope: ColumnScope) {
        // Pattern used throughout: let skips a null field and isNotEmpty skips an empty one, so a
        // blank string never leaves an empty Text with padding behind.
        itemContent.broadbandLabelHeader?.let {
            if(it.isNotEmpty()) {
                Text(
                    it, modifier = Modifier
                        .padding(
                            start = TMOTheme.spacing.size16,
                            top = TMOTheme.spacing.size16,
                            end = TMOTheme.spacing.size16
                        )
                        .fillMaxWidth(),
                    style = TMOTheme.types.headlineXsExtraStrong, textAlign = TextAlign.Start
                )
            }
        }
        // This Text has no fillMaxWidth, so it wraps to its content width, whereas the header
        // above spans the full width.
        itemContent.consumerDisclosure?.let {
            if(it.isNotEmpty()) {
                Text(
                    it, modifier = Modifier
                        .padding(
                            start = TMOTheme.spacing.size16,
                            top = TMOTheme.spacing.size4,
                            end = TMOTheme.spacing.size16
                        ),
                    style = TMOTheme.types.bodyXsRegular, textAlign = TextAlign.Start
                )
            }
        }
        // By De Morgan this divider is drawn when at least one of the header or disclosure has
        // text. Example: header "X" with a null disclosure gives true && false, negated to true,
        // so the divider shows; only both null or empty hides it.
        if (!(itemContent.broadbandLabelHeader.isNullOrEmpty()
                    && itemContent.consumerDisclosure.isNullOrEmpty())
        ) {
            TMODivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = TMOTheme.spacing.size16,
                        top = TMOTheme.spacing.size12,
                        end = TMOTheme.spacing.size16
                    ),
                style = TMODividerStyle.DEFAULT
            )
        }
        // Provider text uses the grayscale600 brand color, the only Text in this file given an
        // explicit color outside the rich-text spans.
        itemContent.planProvider?.let {
            if(it.isNotEmpty()) {
                Text(
                    it, modifier = Modifier
                        .padding(
                            start = TMOTheme.spacing.size16,
                            top = TMOTheme.spacing.size8,
                            end = TMOTheme.spacing.size16
                        )
                        .fillMaxWidth(),
                    style = TMOTheme.types.bodyXsSemibold,
                    textAlign = TextAlign.Start, color = TMOTheme.colors.brand.grayscale600
                )
            }
        }
        // Only horizontal padding is set here, so the plan name sits directly under the provider
        // with no top gap.
        itemContent.planName?.let {
            if(it.isNotEmpty()) {
                Text(
                    it, modifier = Modifier
                        .padding(horizontal = TMOTheme.spacing.size16)
                        .fillMaxWidth(),
                    style = TMOTheme.types.bodyMdSemibold,
                    textAlign = TextAlign.Start
                )
            }
        }
        // Same at-least-one-present rule as the first divider, but with the STRONG style, marking
        // the end of the provider and plan name block.
        if (!(itemContent.planProvider.isNullOrEmpty()
                    && itemContent.planName.isNullOrEmpty())
        ) {
            TMODivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = TMOTheme.spacing.size16,
                        top = TMOTheme.spacing.size12,
                        end = TMOTheme.spacing.size16
                    ),
                style = TMODividerStyle.STRONG
            )
        }
        // Header row for the monthly price: SpaceBetween pushes the label to the left edge and, in
        // the single-price layout, the one-line price to the right edge of the same row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = TMOTheme.spacing.size16,
                    top = TMOTheme.spacing.size12,
                    end = TMOTheme.spacing.size16
                ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            itemContent.monthlyPriceLabel?.let {
                if (it.isNotEmpty()) {
                    Text(
                        it, modifier = Modifier,
                        style = TMOTheme.types.bodyMdSemibold, textAlign = TextAlign.Start
                    )
                }
            }
            // With planPriceList zero or negative the one-line price is shown beside the label in
            // this header row and no per-line table follows. Example: planPriceList 0 and
            // monthlyPriceOneLine "A" gives one row reading label on the left and "A" on the
            // right.
            if (planPriceList <= 0) {
                val oneLinePrice = itemContent.monthlyPriceOneLine
                // Both null and empty are excluded here through a local val, which is the explicit
                // form of the let plus isNotEmpty checks used elsewhere.
                if (oneLinePrice != null && oneLinePrice.isNotEmpty()) {
                    Text(
                        oneLinePrice, modifier = Modifier,
                        style = TMOTheme.types.bodyMdSemibold
                    )
                }
            }
        }
        // A positive planPriceList switches to a table: one "1 Line" row carrying the one-line
        // price, then one row per planPrice entry. Only the sign of planPriceList is used; the row
        // count comes from the size of planPrice.
        if(planPriceList > 0) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = TMOTheme.spacing.size16,
                        top = TMOTheme.spacing.size4,
                        end = TMOTheme.spacing.size16
                    ),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // The first row's label is the fixed literal "1 Line", not a content field, and
                // its value is monthlyPriceOneLine, so that price appears here instead of in the
                // header row.
                Text(
                    "1 Line", modifier = Modifier,
                    style = TMOTheme.types.bodySmRegular, textAlign = TextAlign.Start
                )
                itemContent.monthlyPriceOneLine?.let {
                    if (it.isNotEmpty()) {
                        Text(
                            it, modifier = Modifier,
                            style = TMOTheme.types.bodyMdSemibold
                        )
                    }
                }
            }
            // Plan prices start at the second line; the first line uses the one-line price.
            itemContent.planPrice?.forEachIndexed { index, price ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = TMOTheme.spacing.size16,
                            top = TMOTheme.spacing.size4,
                            end = TMOTheme.spacing.size16
                        ),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // index is zero-based and the first line is already taken, so the label is
                    // offset by two. Example: planPrice of ["p", "q"] yields rows "2 Line" with p
                    // and "3 Line" with q, making three rows in all with the "1 Line" row.
                    Text(
                        "${index + 2} Line", modifier = Modifier,
                        style = TMOTheme.types.bodySmRegular, textAlign = TextAlign.Start
                    )
                    // Entries of planPrice are drawn as they are, with no empty-string check, so
                    // an empty entry still produces a labelled row.
                    Text(
                        price, modifier = Modifier,
                        style = TMOTheme.types.bodyMdSemibold
                    )
                }
            }
        }
        // Optional header shown above the extra-line price rows that follow.
        itemContent.moreLineHeader?.let {
            if (it.isNotEmpty()) {
                Text(
                    it,
                    modifier = Modifier.padding(
                        start = TMOTheme.spacing.size16,
                        top = TMOTheme.spacing.size4,
                        end = TMOTheme.spacing.size16
                    ),
                    style = TMOTheme.types.bodyMdSemibold, textAlign = TextAlign.Start
                )
            }
        }
        // The row is gated only by its label; the price beside it needs only to be non-null, so an
        // empty price still emits a Text while an empty label removes the whole row.
        itemContent.moreLine68Label?.let {
            if (it.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = TMOTheme.spacing.size16,
                            top = TMOTheme.spacing.size4,
                            end = TMOTheme.spacing.size16
                        ),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text(
                        it, modifier = Modifier,
                        style = TMOTheme.types.bodySmRegular, textAlign = TextAlign.Start
                    )
                    itemContent.moreLine68Price?.let {
                        Text(
                            it, modifier = Modifier,
                            style = TMOTheme.types.bodyMdSemibold
                        )
                    }
                }
            }
        }
        // Same label-gated row structure as the previous one, with its own label and price pair.
        itemContent.moreLine912Label?.let {
            if (it.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = TMOTheme.spacing.size16,
                            top = TMOTheme.spacing.size4,
                            end = TMOTheme.spacing.size16
                        ),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text(
                        it, modifier = Modifier,
                        style = TMOTheme.types.bodySmRegular, textAlign = TextAlign.Start
                    )
                    itemContent.moreLine912Price?.let {
                        Text(
                            it, modifier = Modifier,
                            style = TMOTheme.types.bodyMdSemibold
                        )
                    }
                }
            }
        }
        // Last of the three label-gated extra-line rows, following the same rule that only the
        // label decides whether the row exists.
        itemContent.moreThan12LinesLabel?.let {
            if (it.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = TMOTheme.spacing.size16,
                            top = TMOTheme.spacing.size4,
                            end = TMOTheme.spacing.size16
                        ),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text(
                        it, modifier = Modifier,
                        style = TMOTheme.types.bodySmRegular, textAlign = TextAlign.Start
                    )
                    itemContent.moreThan12Lines?.let {
                        Text(
                            it, modifier = Modifier,
                            style = TMOTheme.types.bodyMdSemibold
                        )
                    }
                }
            }
        }
        // Drawn unconditionally, even when none of the price rows above rendered, and it is the
        // only divider here with a size12 bottom gap before the description.
        TMODivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = TMOTheme.spacing.size16,
                    top = TMOTheme.spacing.size16,
                    end = TMOTheme.spacing.size16,
                    bottom = TMOTheme.spacing.size12
                ),
            style = TMODividerStyle.STRONG
        )

        // Each entry of json becomes a separate paragraph; a null description or null json draws
        // nothing and no paragraph is added.
        itemContent.monthlyPriceDescription?.let {
            it.json?.forEach {
                // A fresh AnnotatedString is built per block, so link annotations never cross from
                // one paragraph into the next.
                val annotatedString = buildAnnotatedString {
                    it.content?.forEach {
                        // Dispatches on nodeType: "link" gives underlined annotated text,
                        // "line-break" gives a newline, and any other value, including unknown
                        // types, is appended as plain styled text.
                        when (it.nodeType) {
                            "link" -> {
                                // The href is pushed as a string annotation with tag
                                // "monthlyPriceDescriptionText" before the link text is appended,
                                // so the annotation range starts exactly at the link's first
                                // character.
                                it.data?.href?.let {
                                    pushStringAnnotation(
                                        tag = "monthlyPriceDescriptionText",
                                        annotation = it
                                    )
                                }
                                withStyle(
                                    style = SpanStyle(
                                        textDecoration = TextDecoration.Underline,
                                        fontSize = 12.sp,
                                        color = TMOTheme.colors.brand.grayscale900,
                                    )
                                ) {
                                    // A space is prefixed to every link value so it does not run
                                    // into preceding text; the space falls inside the annotated
                                    // and underlined range, so tapping it counts as tapping the
                                    // link.
                                    append(" " + it.value)
                                }
                                // pop is guarded by the same href check as the push, keeping push
                                // and pop balanced; a link without href pushes nothing, is still
                                // underlined, but carries no annotation.
                                if (it.data?.href != null) pop()
                            }
                            "line-break" -> {
                                // Line breaks are appended as a newline inside the same
                                // AnnotatedString rather than starting a new paragraph.
                                append('\n')
                            }
                            else -> {
                                // Plain text uses normal weight at 12.sp and the same grayscale900
                                // color as links, so only the underline sets links apart.
                                withStyle(
                                    style = SpanStyle(
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Normal,
                                        color = TMOTheme.colors.brand.grayscale900,
                                    )
                                ) {
                                    append(it.value)
                                }
                            }
                        }
                    }
                }
                // ClickableText reports the character offset of each tap; the handler object
                // receives that offset together with this block's annotatedString and the Context,
                // so the string it holds is the one the offset indexes into.
                ClickableText(
                    text = annotatedString,
                    modifier = Modifier
                        .padding(
                            start = TMOTheme.spacing.size16,
                            top = TMOTheme.spacing.size4,
                            end = TMOTheme.spacing.size16,
                            bottom = TMOTheme.spacing.size4
                        ),
                    onClick = ViewBroadbandContentLoadBottomSheetContentClosure1x1x1x1x12x1x1x1(annotatedString, localContext)
                )
            }
        }
        // This divider depends on the html field of the description, not on json, so it can appear
        // or be absent regardless of whether any json paragraph was drawn above.
        if (itemContent.monthlyPriceDescription?.html?.isNotEmpty() == true) {
            TMODivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = TMOTheme.spacing.size16,
                        top = TMOTheme.spacing.size16,
                        end = TMOTheme.spacing.size16
                    ),
                style = TMODividerStyle.STRONG
            )
        }

        // Heading for the additional-charges block, drawn with a size16 top gap.
        itemContent.additionalChargesTermsLabel?.let {
            if (it.isNotEmpty()) {
                Text(
                    it, modifier = Modifier.padding(
                        start = TMOTheme.spacing.size16,
                        top = TMOTheme.spacing.size16,
                        end = TMOTheme.spacing.size16
                    ),
                    style = TMOTheme.types.bodyMdSemibold, textAlign = TextAlign.Start
                )
            }
        }
        // Each fee type emits one subheading row plus six fixed label and value rows, so a list of
        // n fee types produces 7 × n rows, with empty rows collapsing to just their padding.
        itemContent.additionalChargesFeesTypes?.forEachIndexed { index, it ->
            val spaceTop = if (index == 0) 0.dp else TMOTheme.spacing.size8
            // The bottom gap is identical for every fee type: 2.dp when the state reports
            // additional-charges content, otherwise size8.
            val spaceBottom =
                if (viewBroadbandState.additionalChargesContentHasValue) 2.dp else TMOTheme.spacing.size8
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = TMOTheme.spacing.size16,
                        top = spaceTop,
                        end = TMOTheme.spacing.size16,
                        bottom = spaceBottom
                    ),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // Subheading and its price share a row with SpaceBetween, putting the name at the
                // left and the price at the right edge.
                it.feesTypeSubheading?.let {
                    if (it.isNotEmpty()) {
                        Text(
                            it, modifier = Modifier,
                            style = TMOTheme.types.bodySmSemibold, textAlign = TextAlign.Start
                        )
                    }
                }
                it.feesTypeSubheadingPrice?.let {
                    if (it.isNotEmpty()) {
                        Text(
                            it, modifier = Modifier,
                            style = TMOTheme.types.bodySmSemibold
                        )
                    }
                }
            }
            // Label and value columns split the row 3 to 1 by weight. Example: with 360dp of width
            // left after padding the label column gets 270dp and the value column 90dp, so long
            // labels wrap instead of pushing the value off-screen.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = TMOTheme.spacing.size16,
                        end = TMOTheme.spacing.size16
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceAround,
            ) {
                // weight sets the column's share of the row and fillMaxWidth then fills that
                // share; the weights apply only because this Column sits inside a Row.
                Column(modifier = Modifier.weight(3f).fillMaxWidth()) {
                    it.feesLabel1?.let {
                        if (it.isNotEmpty()) {
                            // Labels go through TMOHtmlText, so they are passed as HTML strings
                            // rather than plain text, not bold and aligned to the start of their
                            // column.
                            TMOHtmlText(
                                isBold = false,
                                modifier = Modifier.align(Alignment.Start),
                                text = it,
                            )
                        }
                    }
                }
                Column(modifier = Modifier.weight(1f).fillMaxWidth()) {
                    it.feesValue1?.let {
                        if (it.isNotEmpty()) {
                            // Values are bold and aligned to the end of their narrower column,
                            // lining them up along the right edge across all six rows.
                            TMOHtmlText(
                                isBold = true,
                                modifier = Modifier.align(Alignment.End),
                                text = it
                            )
                        }
                    }
                }
            }
            // Rows two to six repeat the first row's layout with the next numbered label and
            // value, differing only in aligning to the top instead of centering vertically.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = TMOTheme.spacing.size16,
                        end = TMOTheme.spacing.size16
                    ),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Column(modifier = Modifier.weight(3f).fillMaxWidth()) {
                    it.feesLabel2?.let {
                        if (it.isNotEmpty()) {
                            TMOHtmlText(
                                isBold = false,
                                modifier = Modifier.align(Alignment.Start),
                                text = it,
                            )
                        }
                    }
                }
                Column(modifier = Modifier.weight(1f).fillMaxWidth()) {
                    it.feesValue2?.let {
                        if (it.isNotEmpty()) {
                            TMOHtmlText(
                                isBold = true,
                                modifier = Modifier.align(Alignment.End),
                                text = it
                            )
                        }
                    }
                }
            }
            // Third label and value row of the fee type, using the same 3 to 1 split.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = TMOTheme.spacing.size16,
                        end = TMOTheme.spacing.size16
                    ),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Column(modifier = Modifier.weight(3f).fillMaxWidth()) {
                    it.feesLabel3?.let {
                        if (it.isNotEmpty()) {
                            TMOHtmlText(
                                isBold = false,
                                modifier = Modifier.align(Alignment.Start),
                                text = it,
                            )
                        }
                    }
                }
                Column(modifier = Modifier.weight(1f).fillMaxWidth()) {
                    it.feesValue3?.let {
                        if (it.isNotEmpty()) {
                            TMOHtmlText(
                                isBold = true,
                                modifier = Modifier.align(Alignment.End),
                                text = it
                            )
                        }
                    }
                }
            }
            // Fourth label and value row of the fee type, same layout.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = TMOTheme.spacing.size16,
                        end = TMOTheme.spacing.size16
                    ),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Column(modifier = Modifier.weight(3f).fillMaxWidth()) {
                    it.feesLabel4?.let {
                        if (it.isNotEmpty()) {
                            TMOHtmlText(
                                isBold = false,
                                modifier = Modifier.align(Alignment.Start),
                                text = it,
                            )
                        }
                    }
                }
                Column(modifier = Modifier.weight(1f).fillMaxWidth()) {
                    it.feesValue4?.let {
                        if (it.isNotEmpty()) {
                            TMOHtmlText(
                                isBold = true,
                                modifier = Modifier.align(Alignment.End),
                                text = it
                            )
                        }
                    }
                }
            }
            // Fifth label and value row of the fee type, same layout.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = TMOTheme.spacing.size16,
                        end = TMOTheme.spacing.size16
                    ),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Column(modifier = Modifier.weight(3f).fillMaxWidth()) {
                    it.feesLabel5?.let {
                        if (it.isNotEmpty()) {
                            TMOHtmlText(
                                isBold = false,
                                modifier = Modifier.align(Alignment.Start),
                                text = it,
                            )
                        }
                    }
                }
                Column(modifier = Modifier.weight(1f).fillMaxWidth()) {
                    it.feesValue5?.let {
                        if (it.isNotEmpty()) {
                            TMOHtmlText(
                                isBold = true,
                                modifier = Modifier.align(Alignment.End),
                                text = it
                            )
                        }
                    }
                }
            }
            // Sixth and last label and value row; a fee type can show at most six such pairs
            // because fields beyond feesLabel6 are not read.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = TMOTheme.spacing.size16,
                        end = TMOTheme.spacing.size16
                    ),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Column(modifier = Modifier.weight(3f).fillMaxWidth()) {
                    it.feesLabel6?.let {
                        if (it.isNotEmpty()) {
                            TMOHtmlText(
                                isBold = false,
                                modifier = Modifier.align(Alignment.Start),
                                text = it,
                            )
                        }
                    }
                }
                Column(modifier = Modifier.weight(1f).fillMaxWidth()) {
                    it.feesValue6?.let {
                        if (it.isNotEmpty()) {
                            TMOHtmlText(
                                isBold = true,
                                modifier = Modifier.align(Alignment.End),
                                text = it
                            )
                        }
                    }
                }
            }
        }

        // Drawn when either the terms label has text or the fee type list is non-empty, closing
        // the additional-charges block.
        if (!(itemContent.additionalChargesTermsLabel.isNullOrEmpty()
                    && itemContent.additionalChargesFeesTypes.isNullOrEmpty())
        ) {
            TMODivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = TMOTheme.spacing.size16,
                        top = TMOTheme.spacing.size16,
                        end = TMOTheme.spacing.size16,
                        bottom = 0.dp
                    ),
                style = TMODividerStyle.STRONG
            )
        }

        // Heading for the discounts block, shown only when non-empty.
        itemContent.discountsBundlesLabel?.let {
            if (it.isNotEmpty()) {
                Text(
                    it, modifier = Modifier.padding(
                        start = TMOTheme.spacing.size16,
                        top = TMOTheme.spacing.size16,
                        end = TMOTheme.spacing.size16
                    ),
                    style = TMOTheme.types.bodyMdSemibold, textAlign = TextAlign.Start
                )
            }
        }
        // Same json-to-AnnotatedString conversion as the price description, one ClickableText per
        // block, but links here carry the "discountsBundlesText" tag.
        itemContent.discountsBundlesText?.json?.forEach {
            val annotatedString = buildAnnotatedString {

                it.content?.forEach {
                    when (it.nodeType) {
                        "link" -> {
                            it.data?.href?.let {
                                // Only the tag differs from the description section, so
                                // annotations from this section can be told apart from those of
                                // other sections by tag.
                                pushStringAnnotation(
                                    tag = "discountsBundlesText",
                                    annotation = it
                                )
                            }
                            withStyle(
                                style = SpanStyle(
                                    textDecoration = TextDecoration.Underline,
                                    fontSize = 12.sp,
                                    color = TMOTheme.colors.brand.grayscale900,
                                )
                            ) {
                                append(" " + it.value)
                            }
                            // Balances the conditional push above, exactly as in the description
                            // section.
                            if (it.data?.href != null) pop()
                        }
                        "line-break" -> {
                            append('\n')
                        }
                        else -> {
                            withStyle(
                                style = SpanStyle(
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Normal,
                                    color = TMOTheme.colors.brand.grayscale900,
                                )
                            ) {
                                append(it.value)
                            }
                        }
                    }
                }
            }
            // Unlike the description paragraphs this one has no bottom padding, so consecutive
            // blocks sit closer together.
            ClickableText(
                text = annotatedString,
                modifier = Modifier
                    .padding(
                        start = TMOTheme.spacing.size16,
                        top = TMOTheme.spacing.size4,
                        end = TMOTheme.spacing.size16
                    ),
                onClick = ViewBroadbandContentLoadBottomSheetContentClosure1x1x1x1x16x1x1x1(annotatedString, localContext)
            )
        }
        // Unlike the other section dividers this one combines two tests with OR: it shows when the
        // discounts label has text or when fccJsonHasContent is false. Example: an empty label
        // with the flag true hides it; an empty label with the flag false still shows it.
        if (!(itemContent.discountsBundlesLabel.isNullOrEmpty())
            || !viewBroadbandState.fccJsonHasContent
        ) {
            TMODivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = TMOTheme.spacing.size16,
                        top = TMOTheme.spacing.size16,
                        end = TMOTheme.spacing.size16,
                        bottom = 0.dp
                    ),
                style = TMODividerStyle.STRONG
            )
        }

        // Heading for the program section, shown only when non-empty.
        itemContent.affordableConnectivityProgramLabel?.let {
            if (it.isNotEmpty()) {
                Text(
                    it,
                    modifier = Modifier
                        .padding(
                            start = TMOTheme.spacing.size16,
                            top = TMOTheme.spacing.size16,
                            end = TMOTheme.spacing.size16
                        ),
                    style = TMOTheme.types.bodyMdSemibold, textAlign = TextAlign.Start
                )
            }
        }
        // Builds one ClickableText per json block as in earlier sections, tagging link annotations
        // with "affordableTag".
        itemContent.affordableConnectivityProgramDetails?.json?.forEach {
            val annotatedString = buildAnnotatedString {
                it.content?.forEach {
                    when (it.nodeType) {
                        "link" -> {
                            it.data?.href?.let {
                                pushStringAnnotation(
                                    tag = "affordableTag",
                                    annotation = it
                                )
                            }
                            withStyle(
                                style = SpanStyle(
                                    textDecoration = TextDecoration.Underline,
                                    fontSize = 12.sp,
                                    color = TMOTheme.colors.brand.grayscale900,
                                )
                            ) {
                                append(" " + it.value)
                            }
                            if (it.data?.href != null) pop()
                        }
                        "line-break" -> {
                            append('\n')
                        }
                        else -> {
                            withStyle(
                                style = SpanStyle(
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Normal,
                                    color = TMOTheme.colors.brand.grayscale900,
                                )
                            ) {
                                append(it.value)
                            }
                        }
                    }
                }
            }
            // semantics with mergeDescendants false leaves this node unmerged, and the properties
            // object supplied here is applied to its semantics.
            ClickableText(
                text = annotatedString,
                modifier = Modifier
                    .padding(
                        start = TMOTheme.spacing.size16,
                        top = TMOTheme.spacing.size4,
                        end = TMOTheme.spacing.size16
                    )
                    .semantics(
                        mergeDescendants = false,
                        properties = ViewBroadbandContentLoadBottomSheetContentClosure1x1x1x1x18x1x1x1
                    ),
                onClick = ViewBroadbandContentLoadBottomSheetContentClosure1x1x1x1x18x1x1x2(annotatedString, localContext)
            )
        }
        // Label and value share a centered row; if only one of them is non-empty it alone is
        // placed at its edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = TMOTheme.spacing.size16,
                    top = TMOTheme.spacing.size8,
                    end = TMOTheme.spacing.size16
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            itemContent.participatesInTheAcpLabel?.let {
                if (it.isNotEmpty()) {
                    Text(
                        it, modifier = Modifier,
                        style = TMOTheme.types.bodySmRegular, textAlign = TextAlign.Start
                    )
                }
            }
            itemContent.participatesInTheAcp?.let {
                if (it.isNotEmpty()) {
                    Text(
                        it, modifier = Modifier,
                        style = TMOTheme.types.bodySmSemibold
                    )
                }
            }
        }
        // Unconditional divider closing the program section, drawn even when every field above was
        // absent.
        TMODivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = TMOTheme.spacing.size16,
                    top = TMOTheme.spacing.size16,
                    end = TMOTheme.spacing.size16
                ),
            style = TMODividerStyle.STRONG
        )
        // Heading for the speeds block, shown only when non-empty.
        itemContent.speedsProvidedLabel?.let {
            if (it.isNotEmpty()) {
                Text(
                    it, modifier = Modifier
                        .padding(
                            start = TMOTheme.spacing.size16,
                            top = TMOTheme.spacing.size16,
                            end = TMOTheme.spacing.size16
                        ),
                    style = TMOTheme.types.bodyMdSemibold, textAlign = TextAlign.Start
                )
            }
        }
        // Download label and value in one row, label at the left and value at the right, each
        // independently hidden when empty.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = TMOTheme.spacing.size16,
                    top = TMOTheme.spacing.size4,
                    end = TMOTheme.spacing.size16
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            itemContent.typicalDownloadSpeedLabel?.let {
                if (it.isNotEmpty()) {
                    Text(
                        it, modifier = Modifier,
                        style = TMOTheme.types.bodySmRegular, textAlign = TextAlign.Start
                    )
                }
            }
            itemContent.typicalDownloadSpeed?.let {
                if (it.isNotEmpty()) {
                    Text(
                        it, modifier = Modifier,
                        style = TMOTheme.types.bodySmSemibold
                    )
                }
            }
        }
        // Upload row, built the same way as the download row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = TMOTheme.spacing.size16,
                    top = TMOTheme.spacing.size4,
                    end = TMOTheme.spacing.size16
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            itemContent.typicalUploadSpeedLabel?.let {
                if (it.isNotEmpty()) {
                    Text(
                        it, modifier = Modifier,
                        style = TMOTheme.types.bodySmRegular, textAlign = TextAlign.Start
                    )
                }
            }
            itemContent.typicalUploadSpeed?.let {
                if (it.isNotEmpty()) {
                    Text(
                        it, modifier = Modifier,
                        style = TMOTheme.types.bodySmSemibold
                    )
                }
            }
        }
        // Latency row, built the same way as the two speed rows.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = TMOTheme.spacing.size16,
                    top = TMOTheme.spacing.size4,
                    end = TMOTheme.spacing.size16
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            itemContent.typicalLatencyLabel?.let {
                if (it.isNotEmpty()) {
                    Text(
                        it, modifier = Modifier,
                        style = TMOTheme.types.bodySmRegular, textAlign = TextAlign.Start
                    )
                }
            }
            itemContent.typicalLatency?.let {
                if (it.isNotEmpty()) {
                    Text(
                        it, modifier = Modifier,
                        style = TMOTheme.types.bodySmSemibold
                    )
                }
            }
        }
        // The DEFAULT style is lighter than the STRONG dividers around it, separating the data row
        // from the speeds without ending a major section.
        TMODivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = TMOTheme.spacing.size16,
                    top = TMOTheme.spacing.size16,
                    end = TMOTheme.spacing.size16,
                    bottom = TMOTheme.spacing.size4
                ),
            style = TMODividerStyle.DEFAULT
        )
        // This row has no padding of its own; its children carry start padding, and only the value
        // adds end padding, so the label sits at the start and the value is inset from the right
        // edge.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            itemContent.monthlyDataIncludedLabel?.let {
                if (it.isNotEmpty()) {
                    Text(
                        it, modifier = Modifier.padding(
                            start = TMOTheme.spacing.size16,
                            top = TMOTheme.spacing.size12,
                            bottom = TMOTheme.spacing.size4
                        ),
                        style = TMOTheme.types.bodySmRegular, textAlign = TextAlign.Start
                    )
                }
            }
            itemContent.monthlyDataIncluded?.let {
                if (it.isNotEmpty()) {
                    Text(
                        it, modifier = Modifier.padding(
                            start = TMOTheme.spacing.size16,
                            top = TMOTheme.spacing.size12,
                            end = TMOTheme.spacing.size16,
                            bottom = TMOTheme.spacing.size4
                        ),
                        style = TMOTheme.types.bodySmSemibold
                    )
                }
            }
        }
        // Shown when either the data label or value has text, with a size8 bottom gap before the
        // policy links.
        if (!(itemContent.monthlyDataIncludedLabel.isNullOrEmpty()
                    && itemContent.monthlyDataIncluded.isNullOrEmpty())
        ) {
            TMODivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = TMOTheme.spacing.size16,
                        top = TMOTheme.spacing.size16,
                        end = TMOTheme.spacing.size16,
                        bottom = TMOTheme.spacing.size8
                    ),
                style = TMODividerStyle.STRONG
            )
        }
        // The label itself is the tap target: clickable receives a handler object built from the
        // whole itemContent and the Context, rather than an annotated string as in the rich-text
        // sections.
        itemContent.networkManagementPolicyLabel?.let {
            if (it.isNotEmpty()) {
                Text(it,
                    modifier = Modifier
                        .padding(
                            start = TMOTheme.spacing.size16,
                            top = TMOTheme.spacing.size12,
                            bottom = TMOTheme.spacing.size4
                        )
                        .clickable(
                            onClick = ViewBroadbandContentLoadBottomSheetContentClosure1x1x1x1x25x1(itemContent, localContext)
                        ),
                    textAlign = TextAlign.Start,
                    style = TMOTheme.types.bodyXsSemibold,
                    textDecoration = TextDecoration.Underline)
            }
        }
        // Same clickable-label pattern as the label above, with its own handler object and a
        // larger bottom gap.
        itemContent.privacyPolicyLabel?.let {
            if (it.isNotEmpty()) {
                Text(it,
                    modifier = Modifier
                        .padding(start = TMOTheme.spacing.size16,
                                top = TMOTheme.spacing.size12,
                                bottom = TMOTheme.spacing.size8)
                        .clickable(
                            onClick = ViewBroadbandContentLoadBottomSheetContentClosure1x1x1x1x26x1(itemContent, localContext)
                        )
                    ,
                    textAlign = TextAlign.Start,
                    style = TMOTheme.types.bodyXsSemibold,
                    textDecoration = TextDecoration.Underline)
            }
        }
        // Drawn when at least one of the two policy labels has text.
        if (!(itemContent.networkManagementPolicyLabel.isNullOrEmpty()
                    && itemContent.privacyPolicyLabel.isNullOrEmpty())
        ) {
            TMODivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = TMOTheme.spacing.size16,
                        top = TMOTheme.spacing.size16,
                        end = TMOTheme.spacing.size16,
                        bottom = 0.dp
                    ),
                style = TMODividerStyle.STRONG
            )
        }
        // Support heading has start padding but no end padding, so long text can run to the right
        // edge.
        itemContent.customerSupportHeader?.let {
            if (it.isNotEmpty()) {
                Text(
                    it, modifier = Modifier
                        .padding(
                            start = TMOTheme.spacing.size16,
                            top = TMOTheme.spacing.size16,
                            bottom = TMOTheme.spacing.size4
                        ),
                    style = TMOTheme.types.bodyMdSemibold, textAlign = TextAlign.Start
                )
            }
        }
        // Clickable label passing itemContent and the Context to its own handler object, in the
        // same pattern as the policy labels.
        itemContent.contactUsLabel?.let {
            if (it.isNotEmpty()) {
                Text(
                    it,
                    modifier = Modifier
                        .padding(
                            start = TMOTheme.spacing.size16,
                            top = TMOTheme.spacing.size8,
                            bottom = TMOTheme.spacing.size8
                        )
                        .clickable(
                            onClick = ViewBroadbandContentLoadBottomSheetContentClosure1x1x1x1x28x1(itemContent, localContext)
                        ),
                    textAlign = TextAlign.Start,
                    style = TMOTheme.types.bodyXsSemibold,
                    textDecoration = TextDecoration.Underline
                )
            }
        }
        // Rich-text contact details built like the earlier json sections, with link annotations
        // tagged "Call".
        itemContent.contactUsDetails?.json?.forEach {
            val annotatedString = buildAnnotatedString {
                it.content?.forEach {
                    when (it.nodeType) {
                        "link" -> {
                            it.data?.href?.let {
                                pushStringAnnotation(
                                    tag = "Call",
                                    annotation = it
                                )
                            }
                            withStyle(
                                style = SpanStyle(
                                    textDecoration = TextDecoration.Underline,
                                    fontSize = 12.sp,
                                    color = TMOTheme.colors.brand.grayscale900,
                                )
                            ) {
                                append(" " + it.value)
                            }
                            if (it.data?.href != null) pop()
                        }
                        "line-break" -> {
                            append('\n')
                        }
                        else -> {
                            withStyle(
                                style = SpanStyle(
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Normal,
                                    color = TMOTheme.colors.brand.grayscale900,
                                )
                            ) {
                                append(it.value)
                            }
                        }
                    }
                }
            }
            // Same unmerged semantics setup as the program details, with a separate properties
            // object and click handler for this section.
            ClickableText(
                text = annotatedString,
                modifier = Modifier
                    .padding(
                        start = TMOTheme.spacing.size16,
                        top = TMOTheme.spacing.size4,
                        end = TMOTheme.spacing.size16
                    )
                    .semantics(
                        mergeDescendants = false,
                        properties = ViewBroadbandContentLoadBottomSheetContentClosure1x1x1x1x29x1x1
                    ),
                onClick = ViewBroadbandContentLoadBottomSheetContentClosure1x1x1x1x29x1x2(annotatedString, localContext),
            )
        }
        // Unconditional divider placed before the FCC terms regardless of what the support section
        // showed.
        TMODivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = TMOTheme.spacing.size16,
                    top = TMOTheme.spacing.size16,
                    end = TMOTheme.spacing.size16,
                    bottom = 0.dp
                ),
            style = TMODividerStyle.STRONG
        )
        // FCC terms use the same node conversion, tagging link annotations with "FCC".
        itemContent.fccTermsDetails?.json?.forEach {
            val annotatedString = buildAnnotatedString {
                it.content?.forEach {
                    when (it.nodeType) {
                        "link" -> {
                            it.data?.href?.let {
                                pushStringAnnotation(
                                    tag = "FCC",
                                    annotation = it
                                )
                            }
                            withStyle(
                                style = SpanStyle(
                                    textDecoration = TextDecoration.Underline,
                                    fontSize = 12.sp,
                                    color = TMOTheme.colors.brand.grayscale900,
                                )
                            ) {
                            append(" " + it.value)
                            }
                            if (it.data?.href != null) pop()
                        }
                        "line-break" -> {
                            append('\n')
                        }
                        else -> {
                            withStyle(
                                style = SpanStyle(
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Normal,
                                    color = TMOTheme.colors.brand.grayscale900,
                                )
                            ) {
                                append(it.value)
                            }
                        }
                    }
                }
            }
            // These paragraphs get a size12 top gap, larger than the size4 used by the other
            // rich-text sections.
            ClickableText(
                text = annotatedString,
                modifier = Modifier
                    .padding(
                        start = TMOTheme.spacing.size16,
                        top = TMOTheme.spacing.size12,
                        end = TMOTheme.spacing.size16
                    )
                    .semantics(
                        mergeDescendants = false,
                        properties = ViewBroadbandContentLoadBottomSheetContentClosure1x1x1x1x30x1x1x1
                    ),
                onClick = ViewBroadbandContentLoadBottomSheetContentClosure1x1x1x1x30x1x1x2(annotatedString, localContext)
            )
        }
        // The identifier label and value are stacked vertically rather than placed in a row, each
        // checked for empty on its own.
        itemContent.uniquePlanIdentifierLabel?.let {
            if (it.isNotEmpty()) {
                Text(
                    it, modifier = Modifier
                        .padding(
                            start = TMOTheme.spacing.size16,
                            top = TMOTheme.spacing.size8,
                            end = TMOTheme.spacing.size16
                        ),
                    style = TMOTheme.types.bodySmSemibold, textAlign = TextAlign.Start
                )
            }
        }
        // The identifier value carries the only size16 bottom padding on a final element, giving
        // the sheet its closing margin when this field is present.
        itemContent.uniquePlanIdentifier?.let {
            if (it.isNotEmpty()) {
        Text(
            it, modifier = Modifier
                .padding(
                    start = TMOTheme.spacing.size16,
                    end = TMOTheme.spacing.size16,
                    bottom = TMOTheme.spacing.size16
                ),
            style = TMOTheme.types.bodySmRegular, textAlign = TextAlign.Start
        )
            }
        }
    }
}
