/*
 * Assembles a page-view analytics map from core parameters, common page parameters, the cart
 * protection summary and the cart product list, then reports it as a commerce page track under the
 * given page name.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.analytics.FusionParam
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart

class P360ReportAnalyticsParamsUseCase(
	private val analyticsCoreParamsUseCase: AnalyticsCoreParamsUseCase,
	private val analyticsCommonParamsUseCase: AnalyticsCommonParamsUseCase,
	private val commerceAnalytics: CommerceAnalytics,
) {

	operator fun invoke(subSection: String, pageFlow: String, pageName: String, cartObj: Cart) {

		// Order matters because each later putAll overwrites keys set earlier, so cart protection
		// values win over page and core values for any shared key, and the product list entry is
		// written last.
		val map = LinkedHashMap<String, Any>()
		map.putAll(analyticsCoreParamsUseCase.invoke())
		map.putAll(analyticsCommonParamsUseCase.getCommonPageParamsMap(subSection, pageFlow, pageName))
		map.putAll(analyticsCommonParamsUseCase.getCartSummaryProtectionObject(cartObj))
		map[FusionParam.EVENT_DETAILS_PRODUCT_LIST.keyName] = analyticsCommonParamsUseCase.getProductCartList(cartObj)

		commerceAnalytics.trackCommerceFusionPage(pageName, map)

	}

}
