/*
 * Groups a header string with an ordered list of item strings.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

data class Section(
    val header: String,
    val items: List<String>
)
