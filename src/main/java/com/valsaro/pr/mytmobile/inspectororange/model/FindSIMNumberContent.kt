/*
 * Holds read-only content: two header strings, a description and an ordered list of Section
 * values.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

data class FindSIMNumberContent(
    val eyebrowHeader: String,
    val header: String,
    val description: String,
    val sections: List<Section>
)
