/*
 * Shows a screen with a header and a list of sections that come from a Koin-provided view model.
 * The view model's state LiveData switches the screen between a progress bar and the filled
 * content, and its error events hide the progress bar and go to the base class's handler. The view
 * binding exists only from onCreateView to onDestroyView, and getBinding asserts it is non-null,
 * so every UI call must stay inside that window. retry reloads through getData.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentInspectorOrangeFindSimNumberBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseFragment
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.FindSimCardNumberViewModel.State
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.listadapters.FindSimCardNumberListAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class FindSimCardNumberFragment: InspectorOrangeBaseFragment(){

    override val pageId get() = getString(R.string.page_more_sim_options)
    /**
     * This is nulled in onDestroyView so the fragment, which can outlive its view, does not hold
     * on to a destroyed view tree.
     */
    private var binding: FragmentInspectorOrangeFindSimNumberBinding? = null

    private val viewModel by viewModel<FindSimCardNumberViewModel>()

    /**
     * The adapter is created once per fragment, so it survives view recreation, and initUI
     * reattaches it to each new RecyclerView.
     */
    private val listAdapter = FindSimCardNumberListAdapter()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
                              ): View {
        binding = FragmentInspectorOrangeFindSimNumberBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, including a return from the back stack, not only the
        // first time.
        viewModel.reportScreenRender()
        initUI()
        observeErrors()
        observeState()
    }

    override fun retry() {
        viewModel.getData()
    }

    fun initUI() {
        getBinding().let { binding ->
            binding.simCardNumberOptions.let { list ->
                list.layoutManager = LinearLayoutManager(context)
                list.adapter = listAdapter
            }
            binding.closeFragment.isClickable = true
            binding.closeFragment.isFocusable = true
            binding.closeFragment.setOnClickListener {
                findNavController().navigateUp()
            }
        }
    }

    private fun observeState() {
        // Observing with viewLifecycleOwner stops callbacks before onDestroyView clears the
        // binding, so getBinding here cannot hit a null binding.
        viewModel.state.observe(viewLifecycleOwner, Observer { state ->
            when(state) {
                State.Loading -> {
                    showProgressBar()
                    // The content stays out of view until a Ready state fills the header and the
                    // list.
                    getBinding().contentContainer.remove()
                }
                is State.Ready -> {
                    hideProgressBar()
                    getBinding().contentContainer.show()

                    getBinding().header.text = state.content.header
                    listAdapter.setData(state.sections)

                }
            }
        })
    }

    private fun observeErrors() {
        viewModel.errorEvent.observe(viewLifecycleOwner, Observer {
            hideProgressBar()
            // The pair's second element is passed first, so the pair order is the reverse of
            // handleErrorEvent's parameter order.
            handleErrorEvent(it.second, it.first)
        })
    }

    private fun showProgressBar() {
        getBinding().progressBar.show()
    }

    private fun hideProgressBar() {
        getBinding().progressBar.remove()
    }

    /**
     * This throws NullPointerException if it is called before onCreateView or after onDestroyView.
     */
    private fun getBinding(): FragmentInspectorOrangeFindSimNumberBinding = binding!!
}
