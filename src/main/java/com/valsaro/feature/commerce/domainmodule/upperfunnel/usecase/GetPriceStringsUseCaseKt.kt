/*
 * Shared AnnotatedString builders for the product detail price texts, used by both price string
 * use cases. Each one combines a label or template with the price's displayAmount and applies its
 * own styling: a struck-through regular price and a bold current price for monthly payments, bold
 * amounts for the due-today text, and plain text for the full price.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.PriceType
import com.valsaro.feature.commerce.extensions.formatAsCurrency

internal fun monthlyPriceString(
    price: PriceType.Monthly,
    durationStringTemplate: String,
): AnnotatedString {
    // Every occurrence of the literal "<duration>" is replaced; for example, "/mo for <duration>
    // mo" with duration 36 becomes "/mo for 36 mo".
    val dynamicString = durationStringTemplate.replace("<duration>", price.duration.toString())

    // A null, zero or negative discounted amount counts as no discount.
    val hasDiscountedMonthlyAmount = (price.discountedMonthlyAmount ?: 0.0) > 0.0

    // With a discount, the regular amount is shown first in normal weight and struck through,
    // followed by a space; without one, the prefix is empty.
    val amount = if (hasDiscountedMonthlyAmount) {
        val crossedOutStringStyle = SpanStyle(fontWeight = FontWeight.Normal, textDecoration = TextDecoration.LineThrough)
        AnnotatedString(text = price.displayAmount, spanStyle = crossedOutStringStyle).plus(AnnotatedString(" "))
    } else {
        AnnotatedString("")
    }

    val priceToDisplayValue = if (hasDiscountedMonthlyAmount) {
        price.discountedMonthlyAmount?.formatAsCurrency()
    } else {
        price.displayAmount
    }

    // The displayed price and the duration text share one bold span, so with a discount the result
    // reads as the struck regular price, a space, then the bold discounted price directly followed
    // by the duration text.
    val priceToDisplayString = AnnotatedString(
        text = priceToDisplayValue + dynamicString,
        spanStyle = SpanStyle(fontWeight = FontWeight.Bold),
    )
    return amount.plus(priceToDisplayString)
}

/**
 * Plain, unstyled text made of the label, the amount and the tax label, joined by single spaces.
 */
internal fun fullPriceString(
    price: PriceType,
    fullPriceLabel: String,
    plusTaxLabel: String,
): AnnotatedString = AnnotatedString("$fullPriceLabel ${price.displayAmount} $plusTaxLabel")

internal fun dueTodayString(
    price: PriceType,
    dueTodayLabel: String,
    dueTodayAnnotatedLabel: String,
): AnnotatedString {
    val label = AnnotatedString(dueTodayLabel, SpanStyle(fontWeight = FontWeight.Normal))
    val amount = AnnotatedString(" ${price.displayAmount}", SpanStyle(fontWeight = FontWeight.Bold))

    // The parts appear in this order: the normal-weight label, the bold amount with a leading
    // space, then dueTodayAnnotatedLabel appended without any separator.
    return label.plus(amount).plus(AnnotatedString(dueTodayAnnotatedLabel))
}
