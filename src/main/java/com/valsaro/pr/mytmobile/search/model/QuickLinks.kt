/*
 * Groups a header string with a mutable list of links.
 */
package com.valsaro.pr.mytmobile.search.model

data class QuickLinks (
    val header: String,
    val links: MutableList<Link>
)
