/*
 * Pairs a title and a description, compared field by field.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

data class ServerErrorMessage (
	val title : String,
	val description : String
)
