/*
 * Shows an error screen inside the navigation flow, built from navigation arguments and from
 * content the view model loads. When the view is created it reports the render, wires the button
 * and back handling, asks for either Wi-Fi or general content, and then observes the error event
 * and the state. A loading state shows a progress bar instead of the content. Error-screen content
 * reveals the content and picks either a SimSwapErrorResponse message or a generic API failure
 * text. A failure event shows the generic text. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valsaro.core.common.error.model.SimSwapError
import com.valsaro.core.common.error.model.SimSwapErrorResponse
import com.valsaro.coredata.inspectororange.model.ErrorScreenContent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentInspectorOrangeErrorBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseFragment
import com.valsaro.pr.mytmobile.inspectororange.ui.common.ErrorFragmentViewModel.State
import org.koin.androidx.viewmodel.ext.android.viewModel

class ErrorFragment : InspectorOrangeBaseFragment() {

    private val args: ErrorFragmentArgs by navArgs()
    private val viewModel: ErrorFragmentViewModel by viewModel()

    private var binding: FragmentInspectorOrangeErrorBinding? = null

    /**
     * Each non-empty argument is appended with an underscore: pageName "a", errorSource "b", a
     * null statusCode and message "c" give "error_a_b_c". An empty pageName falls back to the
     * string resource, with no "error_" prefix.
     */
    override val pageId: String get() {
        val page = if (args.pageName.isNotEmpty()) "error_${args.pageName}" else getString(R.string.page_error)
        val source = if (!args.errorSource.isNullOrEmpty()) "_${args.errorSource}" else ""
        val statusCode = if (!args.statusCode.isNullOrEmpty()) "_${args.statusCode}" else ""
        val message = if (!args.message.isNullOrEmpty()) "_${args.message}" else ""
        return page + source + statusCode + message
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInspectorOrangeErrorBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Views are released here, so every binding!! elsewhere must run only while the view
        // exists.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.reportScreenRender(args.message)
        initUI()
        if (args.isWifiError) {
            viewModel.getWifiData()
        } else {
            viewModel.getData()
        }
        // Both observers are tied to viewLifecycleOwner, so they stop receiving values once the
        // view is destroyed.
        observeError()
        observeContent()
    }

    fun initUI() {
        binding!!.apply {
            primaryButton.setOnClickListener {
                navigateBack()
            }
            // The callback is registered with enabled set to false, so it does not intercept
            // system back unless it is enabled.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
                navigateBack()
            }
        }
    }

    private fun navigateBack() {
        // popBackStack returns false when there is no destination to return to, so the activity is
        // finished instead.
        if (findNavController().popBackStack().not()) {
            requireActivity().finish()
        }
    }

    private fun observeContent() {
        viewModel.state.observe(viewLifecycleOwner, Observer {
            when (it) {
                is State.Loading -> {
                    binding!!.apply {
                        progressBar.show()
                        contentContainer.remove()
                    }
                }
                is State.ReadyNoWiFiContent -> {
                    binding!!.apply {
                        primaryButton.text = it.content.primaryButton
                        header.text = it.content.header
                        description.text = it.content.description
                    }
                }
                is State.ReadyErrorScreenContent -> {
                    binding!!.apply {
                        progressBar.remove()
                        contentContainer.show()
                    }
                    showErrorContent(it.content)
                }
            }
        })
    }

    private fun observeError() {
        viewModel.errorEvent.observe(viewLifecycleOwner, Observer {
            // Only the second element of the emitted pair is used. The block below runs only when
            // getIfNotHandled yields a non-null value.
            val event = it.second
            TmoLog.d("<InspectorOrange> Error on Error Screen $event")
            event.getIfNotHandled()?.let {
                binding!!.apply {
                    progressBar.remove()
                    contentContainer.show()
                }
                showApiFailure()
            }
        })
    }

    private fun showApiFailure() {
        binding!!.apply {
            header.text = getString(R.string.ic_error_api_failure_title)
            description.text = getString(R.string.ic_error_api_failure_subTitle)
            primaryButton.text = getString(R.string.io_error_api_failure_button)
        }
    }

    private fun showErrorContent(content: ErrorScreenContent) {
        // If the fallback branch runs, showApiFailure overwrites this button text with its
        // resource string.
        binding!!.primaryButton.text = content.primaryButton
        when (val errorData = args.errorData) {
            is SimSwapErrorResponse -> showSimSwapError(errorData.error, content)
            else -> showApiFailure()
        }
    }

    private fun showSimSwapError(error: SimSwapError, content: ErrorScreenContent) {
        binding!!.apply {
            header.text = error.message
            description.text = error.desc
            // A null allowContactSupport counts as false, so the help group keeps its layout
            // default visibility.
            if (error.allowContactSupport == true) {
                helpGroup.show()
                helpText.text = content.wantHelpLabel
                if (error.supportMessage.isNullOrEmpty().not()) {
                    supportText.show()
                    supportText.text = error.supportMessage
                    supportText.setOnClickListener {
                        // supportCta is read and parsed only when the support text is clicked.
                        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(error.supportCta))
                        requireActivity().startActivity(browserIntent)
                    }
                }
                contactUs.text = content.contactUsLabel
                contactUs.setOnClickListener {
                    launchCTA("contactUsPage_cta")
                }
                // Unlike navigateBack, this only pops and never finishes the activity.
                backIcon.setOnClickListener {
                    findNavController().popBackStack()
                }
            }
        }
    }

    /**
     * This always reloads general content, even when the screen was opened for a Wi-Fi error.
     */
    override fun retry() {
        viewModel.getData()
    }
}
