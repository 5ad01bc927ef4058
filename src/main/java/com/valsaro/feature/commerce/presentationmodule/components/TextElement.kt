package com.valsaro.feature.commerce.presentationmodule.components

/**
 * One run of a [Paragraph]: plain text, bold text, or link text with the URL it opens.
 */
sealed interface TextElement {
    val text: String

    data class Plain(override val text: String) : TextElement

    data class Bold(override val text: String) : TextElement

    data class Link(val url: String, override val text: String) : TextElement
}
