/*
 * A result item of type UNKNOWN that carries only its category.
 */
package com.valsaro.pr.mytmobile.search.model

data class Unknown(override val category: String) : ResultItem(ResultType.UNKNOWN, category)
