/*
 * Shows a permission prompt whose texts come from the view model and whose buttons report the
 * user's choice back to it. The view model drives a permission state flow that the dialog
 * collects. RequestPermission launches the outgoing-call permission request, and ShowToast shows
 * its message. Observers are set up before the UI. Dismissing the dialog by any route makes the
 * view model broadcast a bus event.
 */
package com.valsaro.pr.mytmobile.preauthentication.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel

import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.databinding.PreauthLocalPermissionDialogBinding
import com.valsaro.pr.mytmobile.extensions.collectFlow
import com.valsaro.pr.mytmobile.extensions.permissionRequest
import com.valsaro.pr.mytmobile.extensions.showToast
import com.valsaro.pr.mytmobile.permissions.Permission

/**
 * Dialog used to display messaging when permissions should be granted by
 * the user.
 */
class PreAuthPermissionDialog : DialogFragment() {

    companion object {
        /**
         * Argument key for the flag that newInstance stores and setupUI reads back.
         */
        private const val LOCAL_PERMISSION = "IS_LOCAL_PERMISSION"
        fun newInstance(isLocalPermission: Boolean): PreAuthPermissionDialog =
            PreAuthPermissionDialog().apply {
                arguments = Bundle().apply {
                    putBoolean(LOCAL_PERMISSION, isLocalPermission)
                }
            }
    }

    /**
     * Resolved lazily through Koin and tied to this fragment.
     */
    private val viewModel by viewModel<PreAuthPermissionViewModel>()
    /**
     * Assigned in onCreateView; setupUI reads it later inside a coroutine, so it must not be
     * touched before the view exists.
     */
    private lateinit var binding: PreauthLocalPermissionDialogBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PreauthLocalPermissionDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after button taps, which call dismiss, and after any other dismissal, so the event
        // is broadcast once per dismissal.
        viewModel.broadcastBusEvent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        setupUI()
    }

    /**
     * Requests the outgoing call permission and passes the result to the view model.
     */
    private fun requestPermission() =
        with(requireActivity()) {
            // The system result is passed as both the system and the dialog grant, so a denial
            // reports false for both.
            permissionRequest(arrayOf(Permission.ProcessOutgoingCalls), "") { grants ->
                viewModel.changePermissionState(
                    sysPermissionGranted = grants,
                    dialogPermissionGranted = grants
                )
            }
        }

    /**
     * Setup [PreAuthPermissionViewModel]'s observable properties.
     */
    private fun setupObservers() = with(viewModel) {
        collectFlow(permissionState) { state ->
            when (state) {
                is PreAuthPermissionState.Pending -> TmoLog.d("<PreAuthentication>  Waiting on permission change.")
                is PreAuthPermissionState.RequestPermission -> {
                    TmoLog.d("<PreAuthentication>  Requesting permission.")
                    requestPermission()
                }
                is PreAuthPermissionState.ShowToast -> {
                    TmoLog.d("<PreAuthentication>  Permission state changed, showing toast.")
                    // If the fragment is no longer attached, activity is null and no toast is
                    // shown.
                    activity?.showToast(state.message)
                }
            }
        }
    }

    private fun setupUI() {
        // The block waits until the fragment's lifecycle reaches STARTED, and
        // getPermissionDialogText is called from inside it.
        lifecycleScope.launchWhenStarted {
            val text = viewModel.getPermissionDialogText()
            // Missing arguments fall back to false.
            val isLocalPermission = arguments?.getBoolean(LOCAL_PERMISSION) ?: false
            binding.apply {
                title.text = text.title
                subtitle.text = text.subTitle
                contentTitle.text = text.contentTitle
                content.text = text.content
                turnOnButton.apply {
                    this.text = text.acceptButtonText
                    setOnClickListener {
                        // Positionally, the stored local-permission flag becomes
                        // sysPermissionGranted and true becomes dialogPermissionGranted. The
                        // following dismiss then also triggers onDismiss and its bus event.
                        viewModel.changePermissionState(isLocalPermission, true)
                        dismiss()
                    }
                }
                maybeLaterButton.apply {
                    this.text = text.maybeLaterButton
                    setOnClickListener {
                        // Same as the accept button, except dialogPermissionGranted is false.
                        viewModel.changePermissionState(isLocalPermission, false)
                        dismiss()
                    }
                }
            }
        }
    }

}
