/*
 * Drives the onboarding screen where the user sets the diagnostics and issue-assist switches, then
 * either saves them and finishes the activity or saves them and moves to the IBA screen.
 * onCreateView inflates the binding, and every other method reads or writes through it.
 * onViewCreated starts work bound to the RESUMED state of the view. initializeUI wires the buttons
 * and switches. observeViewModel pushes stored switch values into the view. Both accept buttons go
 * through verifyPermissionsAndProceed, which cancels any earlier check before it starts a new one.
 */
package com.valsaro.pr.mytmobile.oobe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.TmoWebViewActivity
import com.valsaro.pr.mytmobile.databinding.FragmentOobeDiagnosticsBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.setSingleOnClickListener
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OOBEDiagnosticsFragment : OOBEBaseFragment() {
    lateinit var binding: FragmentOobeDiagnosticsBinding
    /**
     * Holds the pending permission check so that a new tap can cancel it first. This keeps two
     * checks from running at once.
     */
    private var permissionCheckJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is passed as the lifecycle owner, so the callback is active only while the
        // fragment is at least STARTED. It is removed when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The callback is always enabled, so it consumes the back press even when back
                    // is disabled, and then nothing happens.
                    if (oobeViewModel.isBackButtonEnabled()) {
                        oobeViewModel.broadcastUserConsentCanceled()
                        requireActivity().finish()
                    }
                }
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is assigned here, and every other method that touches it must run after this
        // point.
        binding = FragmentOobeDiagnosticsBinding.inflate(getInflaterWithContextualTheme(inflater), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            // The block runs each time the view reaches RESUMED and is cancelled when the view
            // drops below that state. This launch suspends until the view lifecycle is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(
                Lifecycle.State.RESUMED,
                OOBEDiagnosticsFragmentOnViewCreatedClosure1x1(this@OOBEDiagnosticsFragment)
            )
        }
    }

    fun initializeUI() {
        // Picks the switch thumbs and which of the two accept buttons is shown. Only one accept
        // button is visible, and both lead to verifyPermissionsAndProceed.
        if (oobeViewModel.isOobe()) {
            binding.switchDiagnostics.setThumbResource(R.drawable.switch_thumb_selector_google_blue)
            binding.switchIssueAssist.setThumbResource(R.drawable.switch_thumb_selector_google_blue)
            binding.buttonAcceptAndContinue.remove()
            binding.buttonAcceptAndContinueGoogle.show()
            binding.buttonAcceptAndContinueGoogle.setSingleOnClickListener {
                verifyPermissionsAndProceed()
            }
        } else {
            binding.switchDiagnostics.setThumbResource(R.drawable.switch_thumb_selector)
            binding.switchIssueAssist.setThumbResource(R.drawable.switch_thumb_selector)
            binding.buttonAcceptAndContinue.show()
            binding.buttonAcceptAndContinueGoogle.remove()
            binding.buttonAcceptAndContinue.setSingleOnClickListener {
                verifyPermissionsAndProceed()
            }
        }

        binding.buttonLearnMore.setSingleOnClickListener {
            toggleHiddenContent()
        }
        // Appends the collapsed-state string to the button text for accessibility.
        // toggleHiddenContent updates the same string on each toggle.
        binding.buttonLearnMore.contentDescription = "${binding.buttonLearnMore.text} ${getString(R.string.oobe_collapsed)}"

        binding.moreInfo.setSingleOnClickListener {
            TmoWebViewActivity.show(
                requireContext(),
                getString(R.string.oobe_info_link),
                getString(R.string.oobe_info_title),
                getString(R.string.page_id_oobe_web)
            )
        }

        binding.switchDiagnostics.setOnCheckedChangeListener { _, isChecked ->
            binding.switchIssueAssist.isEnabled = isChecked
            // Unchecking diagnostics also clears and disables issue-assist.
            if (!isChecked) {
                // The listener is detached before isChecked is set, so clearing the switch in code
                // does not fire a handler. A no-op listener is attached again afterwards.
                binding.switchIssueAssist.setOnCheckedChangeListener(null)
                binding.switchIssueAssist.isChecked = false
                binding.switchIssueAssist.setOnCheckedChangeListener { _, _ -> }
            }

            binding.buttonLearnMore.setSingleOnClickListener(
                OOBEDiagnosticsFragmentInitializeUIClosure1x5x2(this@OOBEDiagnosticsFragment)
            )

            binding.moreInfo.setSingleOnClickListener(
                OOBEDiagnosticsFragmentInitializeUIClosure1x5x3(this@OOBEDiagnosticsFragment)
            )

            binding.switchIssueAssist.setOnCheckedChangeListener { _, _ -> }

            binding.moreDescription.setHTMLTextViewLinkOnClickListener(
                OOBEDiagnosticsFragmentInitializeUIClosure1x5x5(this@OOBEDiagnosticsFragment)
            )
        }
    }

    override fun saveAndContinue() {
        oobeViewModel.saveSwitchStates(
            binding.switchDiagnostics.isChecked,
            binding.switchIssueAssist.isChecked
        )
        // The activity is finished directly after saving, with no navigation step.
        activity?.finish()
    }

    fun observeViewModel() {
        with(oobeViewModel) {
            getDiagnosticsSwitch().observe(viewLifecycleOwner) { isChecked ->
                binding.switchDiagnostics.isChecked = isChecked!!
                // Keeps issue-assist enabled only while diagnostics is on, the same rule the
                // switch listener applies.
                binding.switchIssueAssist.isEnabled = isChecked
            }
            getIssueAssistSwitch().observe(viewLifecycleOwner) { isChecked ->
                binding.switchIssueAssist.isChecked = isChecked!!
            }
        }
    }

    fun saveAndNavigateToIba() {
        oobeViewModel.saveSwitchStates(
            binding.switchDiagnostics.isChecked,
            binding.switchIssueAssist.isChecked,
            false
        )
        findNavController().navigate(R.id.action_OOBEDiagnosticsFragment_to_OOBEIBAFragment)
    }

    fun toggleHiddenContent() {
        // Only GONE counts as collapsed; VISIBLE or INVISIBLE both take the collapse branch. For
        // example, an INVISIBLE panel gets the down chevron and is removed.
        when (binding.hiddenContent.visibility) {
            View.GONE -> {
                binding.buttonLearnMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_chevron, 0)
                binding.hiddenContent.show()
                binding.buttonLearnMore.contentDescription = "${binding.buttonLearnMore.text} ${getString(R.string.oobe_expanded)}"
            }
            else -> {
                binding.buttonLearnMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_chevron, 0)
                binding.hiddenContent.remove()
                binding.buttonLearnMore.contentDescription = "${binding.buttonLearnMore.text} ${getString(R.string.oobe_collapsed)}"
            }
        }
    }

    fun verifyPermissionsAndProceed() {
        // Cancelling first means that a second tap restarts the check instead of running a second
        // check in parallel.
        permissionCheckJob?.cancel()
        permissionCheckJob = lifecycleScope.launch {
            val check: suspend CoroutineScope.() -> Unit =
                OOBEDiagnosticsFragmentVerifyPermissionsAndProceedClosure1x1(this@OOBEDiagnosticsFragment)
            // Captures this launch's own Job, so the repeat loop below can be stopped from inside
            // its block.
            val outerJob = coroutineContext[Job]
            // If the view leaves RESUMED while check is suspended, check is cancelled and then
            // restarted from the beginning on the next resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                check()
                // Cancelling the outer job after one full run of check ends repeatOnLifecycle.
                // This way a completed check never runs again on a later resume.
                outerJob?.cancel()
            }
        }
    }
}
