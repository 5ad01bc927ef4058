/*
 * Renders a single lazy-list row. The index supplied by the list picks a Product from items, and
 * that product is passed to AccessoriesListItem together with the shared UI state and the
 * callbacks, which are forwarded unchanged. Only the product differs between rows, and the
 * LazyItemScope receiver is unused. An index outside items throws.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.valsaro.feature.commerce.domainmodule.accessories.model.Product

@Suppress("kotlin:S107")
class AccessoriesScreenContentAccessoriesViewInvokeInlinedItemsDefaultClosure1x2x2x1x4(
	private val items: List<Product>,
	private val analyticsEvent: (AccessoriesViewModel.AnalyticsEvent) -> Unit,
	private val uiState: AccessoriesUiState,
	private val navigateToReviewWebView: (String, String) -> Unit,
	private val onColorChange: (String) -> Unit,
	private val addToCartButton: () -> Unit,
	private val updateSelectedDevice: (Any?) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit  {
	@Composable
	override fun invoke(scope: LazyItemScope, index: Int) {
		val uiModel = items[index]

		AccessoriesListItem(
				analyticsEvent = analyticsEvent,
				uiState = uiState,
				navigateToReviewWebView = navigateToReviewWebView,
				product = uiModel,
				onColorChange = onColorChange,
				addToCartButton = addToCartButton,
				updateSelectedDevice = updateSelectedDevice
		)
	}
}
