/*
 * Shows SIM insertion instructions in a fixed-battery or removable-battery form, chosen by the
 * batteryType navigation argument. That argument picks the page id and the battery image, sets the
 * flag sent with the analytics report, and is passed to Koin when SimInfoViewModel is built.
 * onViewCreated reports the render, sets up the list and listeners, then observes errors and
 * state. A Loading state shows only the progress bar, and a Ready state fills the header and the
 * OrderedListAdapter. The binding exists only between onCreateView and onDestroyView.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.valsaro.coredata.inspectororange.model.BatteryType
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentInspectorOrangeSimInfoBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseFragment
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.listadapters.OrderedListAdapter
import com.valsaro.pr.mytmobile.inspectororange.utils.dp
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SimInfoFragment : InspectorOrangeBaseFragment() {
    /**
     * Set back to null in onDestroyView so the fragment keeps no view references after its view is
     * destroyed.
     */
    private var binding: FragmentInspectorOrangeSimInfoBinding? = null
    private val navArgs by navArgs<SimInfoFragmentArgs>()
    /**
     * The battery type is a Koin parameter, so the view model is created for that one battery
     * type.
     */
    private val viewModel by viewModel<SimInfoViewModel> { parametersOf(navArgs.batteryType) }
    private val listAdapter = OrderedListAdapter()

    /**
     * The check runs on every access, and any value other than FIXED selects the removable page
     * id.
     */
    override val pageId get() = getString(
        if (navArgs.batteryType == BatteryType.FIXED)
            R.string.page_how_to_insert_sim_fixed
        else
            R.string.page_how_to_insert_sim_removable
    )

    /**
     * Throws IllegalStateException if it is called before onCreateView or after onDestroyView.
     */
    private fun getBinding() = checkNotNull(binding)

    private fun observeState() {
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so
        // getBinding is not reached while the binding is null.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                SimInfoViewModel.State.Loading -> getBinding().run {
                    progressBar.show()
                    contentContainer.remove()
                }
                is SimInfoViewModel.State.Ready -> getBinding().run {
                    progressBar.remove()
                    contentContainer.show()
                    header.text = state.header
                    listAdapter.setData(state.infoItems)
                }
                else -> Unit
            }
        }
    }

    private fun observeErrors() {
        // The event is destructured into its flag and payload. The spinner is hidden first, then
        // both go to the base fragment's handler.
        viewModel.errorEvent.observe(viewLifecycleOwner) { (errorFlag, event) ->
            getBinding().progressBar.remove()
            handleErrorEvent(event, errorFlag)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInspectorOrangeSimInfoBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sends true only for FIXED. This is reported before any observer is attached.
        viewModel.reportScreenRender(navArgs.batteryType == BatteryType.FIXED)
        initUI()
        observeErrors()
        observeState()
    }

    override fun retry() {
        // Starts another load, and the result arrives through the state and error observers
        // already attached.
        viewModel.getContent()
    }

    fun initUI() {
        getBinding().run {
            instructions.layoutManager = LinearLayoutManager(context)
            instructions.adapter = listAdapter
            closeFragment.setOnClickListener(::onCloseClicked)
            scrollContainer.setOnScrollChangeListener(::onScrollChanged)
            batteryImage.setImageResource(
                if (navArgs.batteryType == BatteryType.FIXED)
                    R.drawable.ic_io_fixed_battery
                else
                    R.drawable.ic_io_removable_battery
            )
        }
    }

    private fun onCloseClicked(v: View) {
        findNavController().navigateUp()
    }

    // Raises the close button above the content once the page is scrolled
    private fun onScrollChanged(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // For example, scrollY 0 gives 0 elevation and any positive scrollY gives 8, both passed
        // through dp() before they are applied.
        getBinding().closeFragment.elevation = (if (scrollY > 0) 8 else 0).dp()
    }
}
