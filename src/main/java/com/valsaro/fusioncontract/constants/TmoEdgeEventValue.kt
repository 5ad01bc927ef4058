/*
 * Edge event values, each a dotted path string held in value.
 */
package com.valsaro.fusioncontract.constants

enum class TmoEdgeEventValue(val value: String) {
    PAGE_VIEWS("web.webPageDetails.pageViews"),
    LINK_CLICKS("web.webInteraction.linkClicks")
}
