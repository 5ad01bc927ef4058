/*
 * Shows a screen listing ways to find a device IMEI, driven by a Koin-injected view model. The
 * binding is inflated in onCreateView and cleared in onDestroyView. Between those calls,
 * onViewCreated sets up the list and the close button, then subscribes to the view model's error
 * and state LiveData. Loading shows the progress bar over hidden content, Ready fills the header,
 * description and list, and errors go to the base fragment's handler, whose retry asks the view
 * model to fetch again.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentInspectorOrangeFindDeviceImeiBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseFragment
import com.valsaro.pr.mytmobile.inspectororange.ui.common.FindIMEINumberViewModel.State
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.listadapters.FindSimCardNumberListAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class FindIMEINumberFragment : InspectorOrangeBaseFragment() {
    /**
     * Set in onCreateView and nulled in onDestroyView, so the fragment does not hold the view
     * hierarchy once its view is gone.
     */
    private var _binding: FragmentInspectorOrangeFindDeviceImeiBinding? = null

    private val viewModelLazy by viewModel<FindIMEINumberViewModel>()

    /**
     * Created once per fragment and kept across view recreation; initUI attaches it to each new
     * RecyclerView.
     */
    private val adapter = FindSimCardNumberListAdapter()

    override val pageId: String
        get() = getString(R.string.page_ways_to_find_imei_nbr)

    /**
     * Throws if read outside the onCreateView–onDestroyView window; observers bound to
     * viewLifecycleOwner stop before that.
     */
    private val binding get() = _binding!!

    private val viewModel: FindIMEINumberViewModel get() = viewModelLazy

    fun initUI() {
        binding.run {
            findIMEINumberOptions.layoutManager = LinearLayoutManager(context)
            findIMEINumberOptions.adapter = adapter

            closeFragment.isClickable = true
            closeFragment.isFocusable = true
            closeFragment.setOnClickListener(this@FindIMEINumberFragment::onCloseClicked)
        }
    }

    private fun onCloseClicked(v: View) {
        findNavController().navigateUp()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInspectorOrangeFindDeviceImeiBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUI()
        observeError()
        observeData()
    }

    private fun observeData() {
        // Tied to viewLifecycleOwner so updates stop when the view is destroyed, while the
        // fragment itself may live on.
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                is State.Loading -> {
                    binding.progressBar.show()
                    binding.contentContainer.remove()
                }
                is State.Ready -> {
                    binding.progressBar.remove()
                    binding.contentContainer.show()

                    // With null content the safe call yields null, which clears the text.
                    binding.header.text = it.content?.header
                    binding.description.text = it.content?.description

                    // Replaces the adapter's items with this state's sections.
                    adapter.setData(it.sections)
                }
                else -> {}
            }
        }
    }

    private fun observeError() {
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            // Hides the spinner so it does not stay over the error handling.
            binding.progressBar.remove()
            // The pair's second element is passed before its first.
            this.handleErrorEvent(it.second, it.first)
        }
    }

    /**
     * Only re-requests data; progress display then follows from the state the view model emits.
     */
    override fun retry() {
        viewModel.getData()
    }
}
