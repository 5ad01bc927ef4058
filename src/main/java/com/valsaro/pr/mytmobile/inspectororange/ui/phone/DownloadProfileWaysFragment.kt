/*
 * Shows the screen listing other ways to download a profile, driven by a view model's loading
 * state and error events. The view binding exists only between onCreateView and onDestroyView, and
 * every observer is tied to viewLifecycleOwner, so callbacks stop before the binding is cleared.
 * Loading shows the spinner and hides the content. Ready fills the header and button texts from
 * the state's content. The primary button is enabled only while the checkbox is ticked, and
 * tapping it navigates to activation confirmation.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentInspectorOrangeDownloadProfileOtherWaysBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseFragment
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.listadapters.DownloadOptionsListAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class DownloadProfileWaysFragment: InspectorOrangeBaseFragment() {
    private val viewModel: DownloadProfileWaysViewModel by viewModel()
    private var binding: FragmentInspectorOrangeDownloadProfileOtherWaysBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val getBinding get() = binding!!
    private val optionsAdapter = DownloadOptionsListAdapter()

    override val pageId get() = getString(R.string.page_more_esim_profile_options)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInspectorOrangeDownloadProfileOtherWaysBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so dropping the binding releases the old view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        observeError()
        // initUI runs before the observers, so a Ready state later replaces the checkbox listener
        // that initUI set.
        observeState()
    }

    override fun retry() {
        // Asks the view model to fetch again, which leads to fresh state or error events.
        viewModel.getData()
    }

    private fun observeState() {
        // Only Loading and Ready change the UI. Any other state is ignored.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            if (state == DownloadProfileWaysViewModel.State.Loading) {
                getBinding.progressBar.show()
                getBinding.contentContainer.remove()
            } else if (state is DownloadProfileWaysViewModel.State.Ready) {
                getBinding.progressBar.remove()
                getBinding.contentContainer.show()
                // A null content sets both the header and button texts to null, which shows them
                // empty.
                getBinding.header.text = state.content?.header

                // This does the same as the listener set in initUI. The button's enabled flag is
                // not reset here, so it keeps its current value until the checkbox is toggled.
                getBinding.checkBox.setOnCheckedChangeListener { _, isChecked ->
                    getBinding.primaryButton.isEnabled = isChecked
                }
                getBinding.primaryButton.text = state.content?.primaryButton
            }

        }
    }

    private fun observeError() {
        // Destructures the event into a cached flag and an error. Only the spinner is hidden; the
        // content's visibility is left unchanged.
        viewModel.errorEvent.observe(viewLifecycleOwner) { (cached, error) ->
            getBinding.progressBar.remove()
            handleErrorEvent(error, cached)
        }
    }

    fun initUI() {
        with(getBinding) {
            downloadOptions.layoutManager = LinearLayoutManager(context)
            downloadOptions.adapter = optionsAdapter
            // Tapping an option does nothing.
            optionsAdapter.setItemClickListener { _, _ -> }
            // A function reference that matches View.OnClickListener; the clicked view is not
            // used.
            primaryButton.setOnClickListener(::navigateToActivationConfirmation)
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                primaryButton.isEnabled = isChecked
            }
        }
    }

    private fun navigateToActivationConfirmation(view: View) {
        // Navigates by action id directly rather than through the Directions class.
        findNavController().navigate(R.id.actionWatchActivationConfirmation)
    }
}
