/*
 * Brackets each visible period of a device help screen with page-view start and stop reports,
 * tagged with pageId and the concrete subclass; subclasses should set pageId before onResume,
 * where it is first read.
 */
package com.valsaro.pr.mytmobile.devicehelp.ui

import com.valsaro.pr.mytmobile.analytics.AnalyticsReport
import com.valsaro.pr.mytmobile.common.ui.TMobileFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class DeviceHelpBaseFragment : TMobileFragment() {

    var pageId: String = ""

    val viewModel: DeviceHelpBaseViewModel by viewModel()

    override fun onPause() {
        super.onPause()
        viewModel.reportAnalytics(AnalyticsReport.PageViewStop(pageId, this::class.java))
    }

    override fun onResume() {
        super.onResume()
        viewModel.reportAnalytics(AnalyticsReport.PageViewStart(pageId, this::class.java))
    }

    /**
     * Does nothing unless the fragment is hosted by a DeviceHelpActivity.
     */
    fun setToolbarTitle(title: String) {
        val activity = this.activity as? DeviceHelpActivity
        activity?.setToolbarTitle(title, pageId)
    }

}
