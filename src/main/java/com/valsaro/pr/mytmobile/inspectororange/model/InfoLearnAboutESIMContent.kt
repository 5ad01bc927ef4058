/*
 * Pairs a header with an ordered list of Section values for eSIM information.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

data class InfoLearnAboutESIMContent(
    val header: String,
    val sections: List<Section>
)
