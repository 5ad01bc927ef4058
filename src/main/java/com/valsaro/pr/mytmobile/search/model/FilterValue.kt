/*
 * Describes one filter option with an optional count and a start-to-end range, and an unselected
 * default.
 */
package com.valsaro.pr.mytmobile.search.model

data class FilterValue(val value: String ?= null,
                       val count: Int ?= null,
                       val start: Int ?= null,
                       val end: Int ?= null,
                       val selected: Boolean ?= false
)
