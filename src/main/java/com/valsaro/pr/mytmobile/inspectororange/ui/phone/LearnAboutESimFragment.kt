/*
 * Shows the learn-about-eSIM screen as a header and a bulleted list, switching between a progress
 * bar and the content as the view model state changes. The view model's state and error LiveData
 * are observed, both tied to the view lifecycle. Retry and the close button either reload through
 * the view model or navigate back up.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentInspectorOrangeLearnAboutEsimBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseFragment
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.listadapters.UnorderedListAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class LearnAboutESimFragment : InspectorOrangeBaseFragment() {

  override val pageId: String get() = getString(R.string.page_what_is_esim)

  /**
   * This is only non-null between onCreateView and onDestroyView, so view references are not kept
   * after the fragment's view is destroyed.
   */
  private var binding: FragmentInspectorOrangeLearnAboutEsimBinding? = null
  private val viewModel: LearnAboutESimViewModel by viewModel()

  private val listAdapter = UnorderedListAdapter()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FragmentInspectorOrangeLearnAboutEsimBinding.inflate(inflater, container, false)
    return requireBinding().root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // This runs on every view creation, so returning to this fragment from the back stack reports
    // the screen again.
    viewModel.reportScreenRender()

    // The list gets its adapter here, before the observers start, so a Ready state that is
    // delivered right away already has a list to fill.
    initUI()
    observeErrors()
    observeState()
  }

  fun initUI() {
    requireBinding().apply {
      infoContent.apply {
        layoutManager = LinearLayoutManager(this@LearnAboutESimFragment.context)
        adapter = listAdapter
      }

      closeFragment.apply {
        isClickable = true
        isFocusable = true
        setOnClickListener { onCloseClicked(it) }
      }
    }
  }

  /**
   * This re-runs the view model load, which passes through Loading again before Ready.
   */
  override fun retry() {
    viewModel.getData()
  }

  private fun requireBinding(): FragmentInspectorOrangeLearnAboutEsimBinding {
    // This throws IllegalStateException when used outside the view lifecycle, for example after
    // onDestroyView.
    return checkNotNull(binding)
  }


  private fun onCloseClicked(view: View) {
    findNavController().navigateUp()
  }


  private fun observeState() {
    // It is tied to viewLifecycleOwner, so updates stop when the view is destroyed and the latest
    // state is replayed when the view is re-created.
    viewModel.state.observe(viewLifecycleOwner) { state ->
      when (state) {
        is LearnAboutESimViewModel.State.Loading -> {
          requireBinding().apply {
            progressBar.show()
            contentContainer.remove()
          }
        }
        is LearnAboutESimViewModel.State.Ready -> {
          requireBinding().apply {
            progressBar.remove()
            contentContainer.show()

            header.text = state.content.header
            // The list rows come from the state's own sectionItems, while only the header text
            // comes from content.
            listAdapter.setData(state.sectionItems)
          }
        }
      }
    }
  }

  private fun observeErrors() {
    viewModel.errorEvent.observe(viewLifecycleOwner) { errorEvent ->
      requireBinding().progressBar.remove()
      // The error event pair is passed in reverse order, second element first.
      handleErrorEvent(errorEvent.second, errorEvent.first)
    }
  }
}
