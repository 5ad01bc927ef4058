/*
 * Immutable header plus an ordered list of text items for SIM insertion info.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

data class InfoInsertSIMContent(
    val header: String,
    val items: List<String>
)
