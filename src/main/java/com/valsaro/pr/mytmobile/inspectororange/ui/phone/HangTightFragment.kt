/*
 * Shows a waiting screen that displays a spinner until the view model publishes hang-tight
 * content, then hides the spinner and fills in the header, description, reply label and button.
 * The binding exists only between onCreateView and onDestroyView, so all observers use
 * viewLifecycleOwner and stop before getBinding would fail. Errors hide the spinner and go to the
 * base fragment's handler, and retry asks the view model to fetch the content again. Both the
 * primary button and the back icon close the hosting activity.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentInspectorOrangeHangTightBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.inspectororange.InspectorOrangeViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseFragment
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.entities.InspectorOrangeSimpleScreenViewModel
import com.valsaro.pr.mytmobile.inspectororange.utils.UiUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class HangTightFragment : InspectorOrangeBaseFragment() {

    private val viewModel: HangTightViewModel by viewModel()

    private val activityViewModel: InspectorOrangeViewModel by activityViewModels()

    private var binding: FragmentInspectorOrangeHangTightBinding? = null

    private fun observeData() {
        viewModel.state.observe(viewLifecycleOwner) {
            with(getBinding()) {
                // Any state other than content-ready, including the initial one, shows only the
                // spinner, so the screen never shows empty text fields.
                if (it is InspectorOrangeSimpleScreenViewModel.State.HangTightConfirmationContentReady) {
                    progressBar.remove()
                    header.show()
                    description.show()
                    replyLabel.show()
                    primaryButton.show()

                    header.text = it.content.header
                    // The description is not shown raw; it is passed to UiUtils together with the
                    // activity view model's line number.
                    description.text = UiUtils.replaceTagWithLastMsisdnDigits(
                        it.content.description,
                        activityViewModel.lineNumber
                    )
                    replyLabel.text = it.content.replyLabel
                    primaryButton.text = it.content.primaryButton
                } else {
                    progressBar.show()
                    header.remove()
                    description.remove()
                    replyLabel.remove()
                    primaryButton.remove()
                }
            }
        }
    }

    private fun observeError() {
        viewModel.errorEvent.observe(viewLifecycleOwner) { errorEvent ->
            getBinding().progressBar.remove()

            // The error event is a pair, and its elements reach the base handler in reverse order:
            // second, then first.
            handleErrorEvent(errorEvent.second, errorEvent.first)
        }
    }

    /**
     * This is a getter, so the string resource is read each time pageId is accessed, which needs
     * an attached context.
     */
    override val pageId get() = getString(R.string.page_hang_tight)

    fun initUI() = with(getBinding()) {
        primaryButton.setOnClickListener {
            requireActivity().finish()
        }
        backIcon.setOnClickListener {
            requireActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The last argument is false because the fragment manager attaches the returned root
        // itself.
        binding = FragmentInspectorOrangeHangTightBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps the destroyed view hierarchy from being held by the fragment.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The render event is reported every time the view is created, for example after returning
        // from the back stack, not just once per fragment.
        viewModel.reportScreenRender()

        initUI()
        observeError()
        observeData()
    }

    /**
     * A refetch sends its result through the same state and error observers, so no extra wiring is
     * needed here.
     */
    override fun retry() {
        viewModel.getContent()
    }

    /**
     * This throws if called before onCreateView or after onDestroyView.
     */
    private fun getBinding() = binding!!
}
