/*
 * Issues a call-us request through CallUsViewModel as soon as the fragment is created, using page
 * id, skill and language code read from its arguments. When the returned LiveData emits, it ends
 * loading and dials the configured call-us number with ACTION_CALL. Because that needs the
 * CALL_PHONE runtime permission, the permission launcher is used when it is missing; its result
 * either retries the dial or finishes the host activity. Build it with newInstance, since onCreate
 * needs all three arguments.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.callbackandmessaging.config.ScheduleCallbackConfig
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.CallUsFragmentNavigator
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.CallUsViewModel
import com.valsaro.pr.mytmobile.common.TmoViewModelFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Class that handles the Call Us request and dials the Call Us number
 */
class CallUsFragment : TmoViewModelFragment(), CallUsFragmentNavigator {
    private val viewModel: CallUsViewModel by viewModel()

    // Register the permissions callback, which handles the user's response to the
    // system permissions dialog.
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        onPermissionResult(
            this,
            isGranted
        )
    }

    override fun getBindingVariable(): Int {
        return 3
    }

    @LayoutRes
    override fun getLayoutId(): Int {
        return R.layout.fragment_callback_call_us
    }

    override fun obtainViewModel(): CallUsViewModel {
        return viewModel
    }

    override fun handleBusEvent(event: BusEvent) {
        // Only a visible fragment that is not being removed reacts to the resumed event by going
        // back; the activity check keeps requireActivity from throwing. Every event still reaches
        // super.
        if (!isRemoving && isVisible
            && "application.event.resumed" == event.name
            && activity != null
        ) {
            requireActivity().onBackPressed()
        }
        super.handleBusEvent(event)
    }

    override fun handleError(throwable: Throwable) {
        // Errors only re-attach this fragment as navigator; nothing is shown to the user.
        viewModel.setNavigator(this)
    }

    override fun initViewModel() {
        viewModel.setNavigator(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys match the ones newInstance writes; a missing bundle or value throws here or
        // at the !! below.
        val pageId = requireArguments().getString("PAGE_ID")
        val skill = requireArguments().getString("SKILL")
        val callbackLanguage = requireArguments().getString("LANG_CODE")
        viewModel.setNavigator(this)
        // The request is sent each time onCreate runs, including when the fragment is recreated.
        requestCallUs(viewModel, pageId!!, skill!!, callbackLanguage!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clearToolbarTitle()
    }

    /**
     * Clears the toolbar title of the hosting activity.
     */
    fun clearToolbarTitle() {
        // The cast throws if the fragment is hosted by any activity other than
        // ScheduleCallActivity.
        if (activity != null) {
            (activity as ScheduleCallActivity).appToolbarController.setToolbarTitle("")
        }
    }

    /**
     * Placing call to the Call Us number.
     */
    fun dialCallUsNumber() {
        // Check if permission has been granted
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CALL_PHONE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Dialing waits for the dialog; on grant, onPermissionResult calls this method again,
            // which then takes the else branch.
            permissionLauncher.launch(Manifest.permission.CALL_PHONE)
        } else {
            val intent =
                Intent(Intent.ACTION_CALL) // Automatically dials the number without user confirmation
            intent.setData(Uri.parse("tel:" + ScheduleCallbackConfig.callUsNumber))
            startActivity(intent)
            // The analytics event is sent after the call activity is started, tagged with the
            // intent action and the call-us page id string.
            Analytics.navigateEvent(
                intent.action!!,
                getString(R.string.schedule_call_us_page_id),
                CallUsFragment::class.java
            )
        }
    }

    fun requestCallUs(
        callUsViewModel: CallUsViewModel,
        pageId: String,
        skill: String,
        callbackLanguage: String
    ) {
        // Observing with the fragment as lifecycle owner delivers results only while it is active.
        // Each emission dials again, and the returned page id is only logged.
        callUsViewModel.callUs(pageId, skill, callbackLanguage).observe(this) { nextPageId: String ->
            TmoLog.d("Result of Call Us request: $nextPageId")
            callUsViewModel.setIsLoading(false)
            dialCallUsNumber()
        }
    }

    companion object {
        fun newInstance(
            pageId: String,
            skill: String,
            callbackLanguage: String
        ): CallUsFragment {
            val fragment = CallUsFragment()
            val args = Bundle()
            args.putString("PAGE_ID", pageId)
            args.putString("SKILL", skill)
            args.putString("LANG_CODE", callbackLanguage)
            fragment.setArguments(args)
            return fragment
        }

        /**
         * The fragment is passed in explicitly because the companion has no instance. A denial
         * finishes the whole host activity, not just this fragment.
         */
        private fun onPermissionResult(fragment: CallUsFragment, isGranted: Boolean) {
            if (isGranted) {
                fragment.dialCallUsNumber()
            } else {
                TmoLog.d("Call Permission Not Granted")
                if (fragment.activity != null) {
                    fragment.requireActivity().finish()
                }
            }
        }
    }
}
