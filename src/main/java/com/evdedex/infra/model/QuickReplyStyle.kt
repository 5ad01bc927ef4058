package com.evdedex.infra.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The style of one quick reply button, as the structured content "style" object gives it:
 * colors stay the strings of the JSON (hex or color names), a null radius means none.
 */
@Parcelize
data class QuickReplyStyle(
    val bold: Boolean,
    val italic: Boolean,
    val textColor: String?,
    val borderColor: String?,
    val borderRadius: Int?,
    val backgroundColor: String?
) : Parcelable
