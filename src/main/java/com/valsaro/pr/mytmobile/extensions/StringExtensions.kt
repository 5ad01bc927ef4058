package com.valsaro.pr.mytmobile.extensions

import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.google.gson.GsonBuilder
import java.time.LocalDate
import java.time.format.DateTimeParseException
import java.util.Locale
import java.util.UUID

/** An installation or trace id as a UUID; text that is not a UUID gets the name-based UUID of its bytes. */
fun String.toUUID(): UUID =
    try {
        UUID.fromString(this)
    } catch (e: IllegalArgumentException) {
        UUID.nameUUIDFromBytes(toByteArray())
    }

/** The value's text in upper case, as analytics maps want it ("TRUE", "VISA"). */
fun Any.toUpperCaseString(): String = toString().uppercase(Locale.ROOT)

/** The value's text in lower case ("true"). */
fun Any.toLowerCaseString(): String = toString().lowercase(Locale.ROOT)

/** Each word with its first letter upper case and the rest lower case ("MY ACCOUNT" -> "My Account"). */
fun String.toTitleCaseString(): String =
    split(" ").joinToString(" ") { word ->
        word.lowercase(Locale.getDefault()).replaceFirstChar { it.titlecase(Locale.getDefault()) }
    }

/** The text read as HTML, for a TextView. */
fun String.toHtmlText(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

/** A "yyyy-MM-dd" date, or the date part of an ISO date-time; null when missing or not a date. */
fun String?.toLocalDate(): LocalDate? {
    if (this.isNullOrBlank()) return null
    return try {
        LocalDate.parse(trim().take(10))
    } catch (e: DateTimeParseException) {
        null
    }
}

/** The text between the first [start] and the next [end] after it; empty when either is missing. */
fun String.subStringBetween(start: String, end: String): String {
    val from = indexOf(start)
    if (from < 0) return ""
    val begin = from + start.length
    val to = indexOf(end, begin)
    return if (to < 0) "" else substring(begin, to)
}

/** The value as indented JSON, for logs. */
fun Any.prettyPrint(): String = GsonBuilder().setPrettyPrinting().create().toJson(this)

/** The amount in a money text such as "$1,234.50"; 0 when the text holds no number. */
fun String.extractFloat(): Float = filter { it.isDigit() || it == '.' }.toFloatOrNull() ?: 0f

/** Only the digits of the text, e.g. of a phone number typed with dashes. */
val String.digits: String
    get() = filter { it.isDigit() }
