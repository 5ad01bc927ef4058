/*
 * Shows the result screen of a push request and closes its activity afterwards. onViewCreated
 * reads the fragment arguments, builds an activity-scoped PushBioAuthenticationViewModel through
 * PushBioViewModelFactory and binds it to the layout. It then either starts authentication for an
 * approved push or shows the failure state. observeViewModel turns response updates into the check
 * icon, an optional toast and a delayed finish. onResume and onPause report page views named after
 * the current response status.
 */
package com.valsaro.pushhandlersdk.view

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics
import com.valsaro.pushhandlersdk.R
import com.valsaro.pushhandlersdk.viewmodel.PushBioAuthenticationViewModel
import push.PushBioAuthBindingBase
import push.PushBioViewModelFactory
import push.PushHandlerImpl

class PushBioAuthenticationFragment : Fragment(R.layout.push_bio_authentication_fragment) {

    lateinit var fragmentBinding: PushBioAuthBindingBase
    lateinit var pushBioAuthenticationViewModel: PushBioAuthenticationViewModel
    var is2faFlow: Boolean = false
    var requesterId: String = ""

    // Closes the host activity after a short delay
    fun scheduleFinish() {
        // Handler() binds to the calling thread's looper. After 4000 ms the activity is finished.
        Handler().postDelayed({ finishActivity(this) }, 4000L)
    }

    fun observeViewModel() {
        // Observers use the activity as lifecycle owner, so they stay active for as long as the
        // activity does.
        pushBioAuthenticationViewModel.bioResponseData.observe(requireActivity(), { value ->
            when (value?.status) {
                "success" -> {
                    fragmentBinding.checkIconView.visibility = View.VISIBLE
                    if (is2faFlow) {
                        Toast.makeText(
                            activity,
                            getString(R.string.redirect_to_home),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                "default" -> {
                    AsdkLog.d("Default bioResponse")
                    // Returning here skips scheduleFinish, so the default status leaves the screen
                    // open.
                    return@observe
                }
                else -> {
                    // Any status other than success or default, including null, gets the same icon
                    // and toast as success.
                    fragmentBinding.checkIconView.visibility = View.VISIBLE
                    if (is2faFlow) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.redirect_to_home),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            scheduleFinish()
        })

        // The icon is visible only while the value is above zero: 0 hides it and 1 shows it.
        pushBioAuthenticationViewModel.checkIconData.observe(requireActivity(), { value ->
            fragmentBinding.checkIconView.visibility = if (value > 0) View.VISIBLE else View.GONE
        })
    }


    private fun finishActivity(inputFragment: PushBioAuthenticationFragment) {
        // Does nothing when the fragment has no activity, which can be the case by the time the
        // delayed finish runs.
        inputFragment.activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // A null status falls to the else branch, so the failure page name is reported.
        val value = pushBioAuthenticationViewModel.bioResponseLiveData.value?.status
        TmoAnalytics.pageViewStop(
            "True Native",
            when (value) {
                "default" -> "NativeBioPush"
                "success" -> pushBioAuthenticationViewModel.successPageName
                else -> pushBioAuthenticationViewModel.failurePageName
            }
        )
            .componentId(PushBioAuthenticationViewModel::class.java.name)
            .build()
    }

    override fun onResume() {
        super.onResume()

        // Each branch yields its page name through also, which returns the receiver, so the same
        // name then goes to pageViewAdobe. For example, success sends successPageName to both
        // calls.
        when (pushBioAuthenticationViewModel.bioResponseLiveData.value?.status) {
            "default" -> "NativeBioPush".also {
                TmoAnalytics.pageViewStart("True Native", it)
                    .componentId(PushBioAuthenticationViewModel::class.java.name)
                    .build()
            }
            "success" -> pushBioAuthenticationViewModel.successPageName.also {
                TmoAnalytics.pageViewStart("True Native", it)
                    .componentId(PushBioAuthenticationViewModel::class.java.name)
                    .build()
            }
            else -> pushBioAuthenticationViewModel.failurePageName.also {
                TmoAnalytics.pageViewStart("True Native", it)
                    .componentId(PushBioAuthenticationViewModel::class.java.name)
                    .build()
            }
        }.also {
            TmoAnalytics.pageViewAdobe("True Native", it)
                .componentId(PushBioAuthenticationViewModel::class.java.name)
                .build()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.fragmentBinding = PushBioAuthBindingBase.bind(view)
        val args = arguments
        args?.let {
            is2faFlow = args.getBoolean("2fa_flow")
            // A missing PUSH_REQUESTER becomes the text null, since toString on a null String?
            // returns that.
            requesterId = args.getString("PUSH_REQUESTER").toString()
            // Without this key, the push counts as denied.
            val verificationStatus = args.getString("is_push_valid", "denied")
            val oAuthParams: MutableMap<String, String>? =
                (args.getSerializable("oauthParam") as MutableMap<String, String>?)
            val notificationOauth = args.getStringArray("notification_authentication_order")

            val viewModelFactory = PushBioViewModelFactory(
                activity,
                PushHandlerImpl(activity),
                oAuthParams,
                requesterId,
                is2faFlow
            )

            // Scoped to the activity, so the factory is used only if no instance exists yet for
            // that activity.
            pushBioAuthenticationViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
                .get(PushBioAuthenticationViewModel::class.java)
            with(pushBioAuthenticationViewModel) {
                requestStatus = args.getString("push_status")
                pushToken = args.getString("notification_url")
            }
            fragmentBinding.also {
                it.setViewModel(pushBioAuthenticationViewModel)
                it.lifecycleOwner = this
                it.executePendingBindings()
            }

            when {
                // The match ignores case, so APPROVED also starts authentication. If the order
                // array is missing, nothing starts and no finish is scheduled here.
                verificationStatus.equals("approved", ignoreCase = true) -> {
                    notificationOauth?.let {
                        pushBioAuthenticationViewModel.startAuthentication(it)
                    }
                }
                else -> {
                    // Any other value, e.g. the default denied, shows the failure state and closes
                    // the activity after the delay.
                    pushBioAuthenticationViewModel.showFailureState(verificationStatus)
                    scheduleFinish()
                }
            }
        }

        // Relies on pushBioAuthenticationViewModel being set in the arguments block above.
        observeViewModel()
    }
}
