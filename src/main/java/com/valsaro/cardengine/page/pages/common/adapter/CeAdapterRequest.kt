/*
 * Bundles a page id with the adapter, switch-button and switch-analytics callbacks; only pageId
 * has a default, so callers must pass each callback, even as null.
 */
package com.valsaro.cardengine.page.pages.common.adapter

import androidx.annotation.Keep

import com.valsaro.cardengine.render.adapters.CeBaseAdapter
import com.valsaro.cardengine.render.views.customviews.switchview.SwitchButtonListener

@Keep
data class CeAdapterRequest(
    var pageId: String? = null,
    var adapterCallback: CeBaseAdapter.AdapterCallback?,
    var switchButtonListener: SwitchButtonListener?,
    var switchAnalyticsCallback: CeBaseAdapter.SwitchAnalyticsCallback?
)
