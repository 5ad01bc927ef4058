/*
 * Pairs a display label with a URL string, both of them required.
 */
package com.valsaro.pr.mytmobile.search.model

data class Link (val label: String,
            val url: String)
