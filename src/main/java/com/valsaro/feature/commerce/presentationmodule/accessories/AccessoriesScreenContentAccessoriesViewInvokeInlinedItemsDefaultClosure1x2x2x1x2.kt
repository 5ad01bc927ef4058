/*
 * Turns a list index into key(items[index]); an index outside items throws.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

class AccessoriesScreenContentAccessoriesViewInvokeInlinedItemsDefaultClosure1x2x2x1x2(private val key: (Any) -> Any, private val items: List<Any>) : (Int) -> Any  {
	override fun invoke(index: Int) = key(items[index])
}
