/*
 * Ignores its argument and always returns null, whatever it is passed.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

object AccessoriesScreenContentAccessoriesViewInvokeInlinedItemsDefaultClosure1x2x2x1x1 : (Any?) -> Nothing?  {
	override fun invoke(it: Any?) = null
}
