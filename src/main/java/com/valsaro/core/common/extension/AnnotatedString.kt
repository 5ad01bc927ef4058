/*
 * Turns null annotated text into empty text, and looks up the annotation at a tapped offset.
 */
package com.valsaro.core.common.extension

import androidx.compose.ui.text.AnnotatedString

fun AnnotatedString?.orEmpty(): AnnotatedString = this ?: AnnotatedString("")

fun AnnotatedString.followLinkAtOffset(offset: Int, onLinkClicked: (String) -> Unit) {
  // Only the first annotation covering the offset is passed on; if none covers it, onLinkClicked
  // is not called.
  getStringAnnotations(offset, offset).firstOrNull()?.let { stringAnnotation ->
    onLinkClicked(stringAnnotation.item)
  }
}
