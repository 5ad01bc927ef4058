/*
 * Pairs a filter id with an optional value and a mutable list of options.
 */
package com.valsaro.pr.mytmobile.search.model

data class Filter (val id : String,
                   val value: String ?= null,
                   var values: MutableList<FilterValue> ?= null
)
