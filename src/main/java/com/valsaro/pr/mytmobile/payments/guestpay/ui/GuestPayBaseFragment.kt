/*
 * Base for guest pay screens. On attach it takes the host as an IGuestPayController, and it logs
 * page view start and stop in onResume and onStop. Each screen copies its pageId and
 * backArrowDestination into the view model it shares with the activity, which the activity reads
 * for its toolbar.
 */
package com.valsaro.pr.mytmobile.payments.guestpay.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.common.ui.TMobileFragment
import com.valsaro.pr.mytmobile.payments.guestpay.utils.IGuestPayController
import com.valsaro.pr.mytmobile.payments.guestpay.viewmodel.GuestPayViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class GuestPayBaseFragment : TMobileFragment() {

	abstract val pageId: String

	abstract val backArrowDestination: String?

	lateinit var iGuestPayController: IGuestPayController

	override fun onAttach(context: Context) {
		super.onAttach(context)
		try {
			// If the host does not implement IGuestPayController, only an error is logged and the
			// lateinit field stays unset.
			iGuestPayController = context as IGuestPayController
		} catch (e: Exception) {
			TmoLog.e("<GuestPay> Fragment has to be hosted in GuestPayActivity!")
		}
	}

	override fun onResume() {
		super.onResume()
		Analytics.trueNativePageViewStart(pageId, javaClass)
	}

	override fun onStop() {
		super.onStop()
		Analytics.trueNativePageViewStop(pageId, javaClass)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// These values are written each time a view is created, so the most recently created
		// screen's values are the ones in use.
		viewModel.pageId = pageId
		viewModel.backArrowDestination = backArrowDestination
	}

	/**
	 * Lazy initialized @property viewModel from Activity
	 */
	val viewModel: GuestPayViewModel by sharedViewModel()
}
