/*
 * Runs the interest-based ads consent step of onboarding. It loads the current setting, lets the
 * user flip a switch, and on accept sends the choice and closes the activity. One LiveData stream
 * from the fragment's view model carries the loading, success and failure states. observeViewModel
 * handles them, toggling between a spinner and the content. onViewCreated sets things up in a
 * fixed order: buttons and listeners, then the observer, then the fetch. The shared oobeViewModel
 * from the base class decides the theming, the back behavior and which permissions to request
 * before saving.
 */
package com.valsaro.pr.mytmobile.oobe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import com.valsaro.coredata.iba.model.GetIBASettingsResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.TmoWebViewActivity
import com.valsaro.pr.mytmobile.analytics.AnalyticsHTMLTextViewLinkOnClickListener
import com.valsaro.pr.mytmobile.databinding.FragmentOobeIbaBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.hide
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.extensions.setOnPhysicalBackPressedListener
import com.valsaro.pr.mytmobile.utils.kotlin.extension.setSingleOnClickListener
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("DEPRECATION")
class OOBEIBAFragment : OOBEBaseFragment() {

    /**
     * Set in onCreateView; reading it earlier throws, so every method here assumes the view
     * already exists.
     */
    lateinit var binding: FragmentOobeIbaBinding
    /**
     * Koin resolves this lazily on first access, scoped to this fragment.
     */
    val viewModel: IBAViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with the base class's themed inflater so the layout picks up the contextual
        // theme; attachToRoot is false because the fragment manager attaches the root itself.
        binding = FragmentOobeIbaBinding.inflate(
            getInflaterWithContextualTheme(inflater),
            container,
            false
        )
        return binding.root
    }

    fun onPhysicalBackPressed() {
        // Launched in the fragment's own scope, not the view's, so the view may already be gone;
        // reading viewLifecycleOwner then throws IllegalStateException, which the catch below
        // logs.
        lifecycleScope.launch {
            try {
                // The back handling runs once, when the view is RESUMED, so it never runs while
                // the fragment is paused.
                // Only when this screen is shown alone and back is enabled does back cancel
                // consent and close the activity; otherwise normal back navigation applies.
                val cancelConsent = oobeViewModel.showOnlyIBAScreen() && oobeViewModel.isBackButtonEnabled()
                viewLifecycleOwner.withResumed {
                    if (cancelConsent) {
                        oobeViewModel.broadcastUserConsentCanceled()
                        requireActivity().finish()
                    } else {
                        // The activity's own back handling is deprecated, hence the suppression on
                        // the class.
                        activity?.onBackPressed()
                    }
                }
            } catch (e: IllegalStateException) {
                TmoLog.w("viewLifecycleOwner is not available: $e")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializeUI()
        observeViewModel()

        // The fetch starts last, so the observer registered above already has bound views to
        // update when states arrive.
        viewModel.getIBASettings()
    }

    /**
     * Reverses showLoadingState; the observer drives both.
     */
    fun showLoadedState() {
        binding.apply {
            layoutButtons.show()
            scrollView.show()
            tmoSpinner.hide()
        }
    }

    @Suppress("DEPRECATION")
    fun initializeUI() {

        // Google Blue-themed buttons during OOBE, default-themed buttons otherwise
        val isOobe = oobeViewModel.isOobe()
        if (isOobe) {
            binding.apply {
                ibaSwitch.setThumbResource(R.drawable.switch_thumb_selector_google_blue)
                buttonAcceptAndFinish.remove()
                buttonAcceptAndFinishGoogle.show()
                buttonAcceptAndFinishGoogle.setSingleOnClickListener { checkPermissionsAndContinue() }
            }
        } else if (!isOobe) {
            binding.apply {
                ibaSwitch.setThumbResource(R.drawable.switch_thumb_selector)
                buttonAcceptAndFinish.show()
                buttonAcceptAndFinishGoogle.remove()
                buttonAcceptAndFinish.setSingleOnClickListener { checkPermissionsAndContinue() }
            }
        }
        binding.apply {
            ibaSwitch.setOnCheckedChangeListener(::onIbaSwitchChecked)
            // A click listener fires only on user taps, not when the observer sets isChecked, so
            // this records a user change without counting the loaded value.
            ibaSwitch.setSingleOnClickListener { viewModel.saveIBASwitchChanged(true) }
        }
        // Make the links active in the disclosure text and initialize them
        binding.ibaFootnote.setHTMLTextViewLinkOnClickListener(object :
            AnalyticsHTMLTextViewLinkOnClickListener {
            // Opens the tapped disclosure link in an in-app web view, tagged with the OOBE web
            // page id.
            override fun onLinkClick(link: String, linkText: String) {
                TmoWebViewActivity.show(
                    requireNotNull(context),
                    link,
                    linkText,
                    getString(R.string.page_id_oobe_web)
                )
            }
        })

        // Routes hardware back through onPhysicalBackPressed so the consent-cancel case can apply.
        setOnPhysicalBackPressedListener {
            onPhysicalBackPressed()
        }
    }

    /**
     * Stores the switch locally, then sends it; the outcome returns through the Update states in
     * observeViewModel, which end the flow.
     */
    override fun saveAndContinue() {
        viewModel.saveIBASwitchState(binding.ibaSwitch.isChecked)
        viewModel.updateIBASettings(optIn = binding.ibaSwitch.isChecked)
    }

    fun observeViewModel() {
        viewModel.getIbaRepositoryResponse().observe(viewLifecycleOwner, Observer { response ->
            when (response) {
                is IBAViewModel.IBARepositoryResponse.GetLoading -> showLoadingState()

                is IBAViewModel.IBARepositoryResponse.GetSuccess<*> -> {
                    viewModel.saveIBAGetSuccessful(true)
                    // Keeps the part of the id after the first colon; for example "x:5551234"
                    // gives "5551234", and an id with no colon is kept whole.
                    viewModel.saveIBAMsisdn((response.data as GetIBASettingsResponse).id.substringAfter(":"))
                    binding.ibaSwitch.isChecked = (response.data as GetIBASettingsResponse).isIbaEnabled()
                    showLoadedState()
                }

                is IBAViewModel.IBARepositoryResponse.GetFailure -> {
                    TmoLog.w("<OOBE> GetFailure ${response.data}")
                    viewModel.saveIBAGetSuccessful(false)
                    // When the settings can't be read, the switch defaults to on and the failed
                    // read is recorded; the network-failure branch below does the same.
                    binding.ibaSwitch.isChecked = true
                    showLoadedState()
                }

                is IBAViewModel.IBARepositoryResponse.GetNetworkFailure -> {
                    TmoLog.w("<OOBE> GetNetworkFailure")
                    viewModel.saveIBAGetSuccessful(false)
                    binding.ibaSwitch.isChecked = true
                    showLoadedState()
                }

                is IBAViewModel.IBARepositoryResponse.UpdateLoading -> showLoadingState()

                is IBAViewModel.IBARepositoryResponse.UpdateSuccess -> finishOnboarding(false)

                is IBAViewModel.IBARepositoryResponse.UpdateFailure -> finishOnboarding(true)

                is IBAViewModel.IBARepositoryResponse.UpdateNetworkFailure -> finishOnboarding(true)

                else -> Unit
            }
        })
    }
    /**
     * Update success passes false and both update failures pass true, so the stored flag records
     * whether sending the choice failed. Consent completion is broadcast before the activity
     * closes, and finish does nothing if the fragment is already detached.
     */
    fun finishOnboarding(isUpdateRequired: Boolean) {
        viewModel.saveIBAUpdateRequired(isUpdateRequired)
        oobeViewModel.broadcastUserConsentCompleted()
        activity?.finish()
    }

    fun showLoadingState() {
        binding.apply {
            scrollView.hide()
            layoutButtons.hide()
            tmoSpinner.show()
        }
    }

    /**
     * When the shared view model returns no permissions to request, the choice is saved at once;
     * otherwise the permission launcher starts and nothing is saved here.
     */
    fun checkPermissionsAndContinue() {
        oobeViewModel.getPermissionsToVerify(
            requireActivity(), oobeViewModel.getDiagnosticsSwitchState(), oobeViewModel.getIssueAssistSwitchState()
        )?.let { permissionsToRequest ->
            permissionLauncher.launch(permissionsToRequest)
        } ?: saveAndContinue()
    }

    companion object {
        // The switch state is read when saving, so no work is done on change
        @JvmStatic
        fun onIbaSwitchChecked(buttonView: CompoundButton, isChecked: Boolean) {}
    }
}
