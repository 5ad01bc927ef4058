/*
 * Takes a ColorOptionViewData and does nothing with it, acting as an empty callback.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ColorOptionViewData

internal object AccessoriesScreenContentAdditionalContentClosure1x1x1x1 : (ColorOptionViewData) -> Unit  {
	override fun invoke(it: ColorOptionViewData) {}
}
