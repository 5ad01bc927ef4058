/*
 * Pairs a category id and display value with its result count.
 */
package com.valsaro.pr.mytmobile.search.model

data class Category(val id: String, val value: String, val count: Int)
