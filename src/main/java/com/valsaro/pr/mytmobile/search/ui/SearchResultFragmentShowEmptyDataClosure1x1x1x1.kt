/*
 * Prefixes text with a bullet and a space: "Tips" becomes "• Tips".
 */
package com.valsaro.pr.mytmobile.search.ui

internal object SearchResultFragmentShowEmptyDataClosure1x1x1x1 : (String) -> CharSequence {
    override fun invoke(bulletText: String): CharSequence = "\u2022 $bulletText"
}
