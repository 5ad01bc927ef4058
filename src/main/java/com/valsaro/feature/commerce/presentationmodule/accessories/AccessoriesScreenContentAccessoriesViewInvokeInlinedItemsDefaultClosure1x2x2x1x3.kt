/*
 * Turns a list index into whatever contentType reports for items[index], which may be null.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

class AccessoriesScreenContentAccessoriesViewInvokeInlinedItemsDefaultClosure1x2x2x1x3(private val contentType: (Any) -> Any?, private val items: List<Any>) : (Int) -> Any?  {
	override fun invoke(index: Int) = contentType(items[index])
}
