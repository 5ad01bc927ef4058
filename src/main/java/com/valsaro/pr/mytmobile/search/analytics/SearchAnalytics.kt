/*
 * Builds search analytics events and hands each one to AsyncFusionReporter as a page view, link
 * click or icon click. Every event shares the search channel and sub-section resources held in the
 * fields. Most calls pass string resource ids. reportQuickLinkClick and reportTabRender resolve
 * strings through context first, because their text is formatted with a label or tab name. Clicks
 * that carry a selected term put it under the SEARCH_RESULT_SELECTED key.
 */
package com.valsaro.pr.mytmobile.search.analytics

import android.content.Context
import com.valsaro.coredata.search.model.Category
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import com.valsaro.pr.mytmobile.analytics.fusion.FusionElementLocation
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam

class SearchAnalytics(
    private val context: Context,
    private val asyncFusionReporter: AsyncFusionReporter
) {
    /**
     * These hold resource ids, and the calls that take plain strings resolve them with
     * context.getString.
     */
    private val channelRes = R.string.fusion_channel_search
    private val subSectionRes = R.string.fusion_sub_section_search
    private val pageTypeRes = R.string.fusion_page_type_native

    fun reportNoResults() {
        asyncFusionReporter.reportPage(
            R.string.fusion_event_name_page_no_search,
            channelRes, subSectionRes, R.string.fusion_page_name_search_no_results, pageTypeRes
        )
    }

    /**
     * The label fills the quick-link prefix format string, so the widget interaction text differs
     * for each link.
     */
    fun reportQuickLinkClick(label: String) {
        asyncFusionReporter.reportLinkClick(
            name = context.getString(R.string.fusion_event_name_action_search_quick_link_clicked),
            channel = context.getString(channelRes),
            subSection = context.getString(subSectionRes),
            pageName = context.getString(R.string.fusion_page_name_search),
            widgetInteraction = context.getString(
                R.string.fusion_widget_interaction_search_quick_link_prefix,
                label
            )
        )
    }

    /**
     * The selected value is a fixed resource string rather than the tapped term, so every
     * recent-item click reports the same value.
     */
    fun reportRecentItemClick() {
        asyncFusionReporter.reportLinkClick(
            R.string.fusion_event_name_action_search_recent,
            channelRes, subSectionRes, R.string.fusion_page_name_search,
            R.string.fusion_widget_interaction_search_term,
            extraParams = mapOf(
                FusionParam.SEARCH_RESULT_SELECTED.keyName to context.getString(R.string.fusion_search_term_search_recent)
            )
        )
    }

    fun reportResultItemClick(itemTitle: String) {
        asyncFusionReporter.reportLinkClick(
            R.string.fusion_event_name_action_search_result_clicked,
            channelRes, subSectionRes, R.string.fusion_page_name_search_results,
            R.string.fusion_widget_interaction_search_term,
            extraParams = mapOf(FusionParam.SEARCH_RESULT_SELECTED.keyName to itemTitle)
        )
    }

    fun reportResults(categories: List<Category>) {
        // Joins categories as value:count separated by a pipe. isNotEmpty checks the builder, so
        // the separator goes before every entry but the first. Two categories phones/3 and plans/1
        // give phones:3|plans:1, and an empty list gives an empty string.
        val formatted = buildString {
            categories.forEach {
                if (isNotEmpty()) {
                    append("|")
                }
                append("${it.value}:${it.count}")
            }
        }

        asyncFusionReporter.reportPage(
            R.string.fusion_event_name_page_search,
            channelRes, subSectionRes, R.string.fusion_page_name_search_results, pageTypeRes,
            extraParams = mapOf(FusionParam.SEARCH_RESULT_CATEGORY.keyName to formatted)
        )
    }

    /**
     * Like reportRecentItemClick, it reports a fixed resource string as the selected value, not
     * the typed phrase.
     */
    fun reportSearchCustom() {
        asyncFusionReporter.reportLinkClick(
            R.string.fusion_event_name_action_search_custom_phrase,
            channelRes, subSectionRes, R.string.fusion_page_name_search_results,
            R.string.fusion_widget_interaction_search_term,
            extraParams = mapOf(
                FusionParam.SEARCH_RESULT_SELECTED.keyName to context.getString(R.string.fusion_search_term_search_custom)
            )
        )
    }

    /**
     * SearchActivity.onCreate calls this with the page id from the intent, which is passed here as
     * the page name along with the Header element location.
     */
    fun reportSearchIconClick(pageName: String) {
        asyncFusionReporter.reportIconClick(
            R.string.fusion_event_name_action_search_icon,
            channelRes, subSectionRes, R.string.fusion_widget_interaction_search_icon,
            pageName, FusionElementLocation.Header
        )
    }

    /**
     * Shares its event name with reportResults, but uses the plain search page name and no
     * category parameter.
     */
    fun reportSearchScreenRender() {
        asyncFusionReporter.reportPage(
            R.string.fusion_event_name_page_search,
            channelRes, subSectionRes, R.string.fusion_page_name_search, pageTypeRes
        )
    }

    fun reportSearchTermClick(termText: String) {
        asyncFusionReporter.reportLinkClick(
            R.string.fusion_event_name_action_search_term,
            channelRes, subSectionRes, R.string.fusion_page_name_search,
            R.string.fusion_widget_interaction_search_term,
            extraParams = mapOf(FusionParam.SEARCH_RESULT_SELECTED.keyName to termText)
        )
    }

    /**
     * The tab name fills the tab prefix format string, which gives each tab its own page name.
     */
    fun reportTabRender(tabName: String) {
        asyncFusionReporter.reportPage(
            name = context.getString(R.string.fusion_event_name_page_tab),
            channel = context.getString(channelRes),
            subSection = context.getString(subSectionRes),
            pageName = context.getString(R.string.fusion_page_name_search_results_tab_prefix, tabName),
            pageType = context.getString(pageTypeRes)
        )
    }
}
