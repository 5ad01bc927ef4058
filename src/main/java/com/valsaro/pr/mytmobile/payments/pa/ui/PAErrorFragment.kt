/*
 * Shows a fixed API-failure error screen in the payment arrangement flow and decides how to leave
 * it. The close button and the system back press both call one exit method. That method reads the
 * shouldFinish navigation argument: true ends the whole activity, while false pops the back stack.
 * The binding is created in onCreateView and must exist before setupUI runs from onViewCreated.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentPaErrorBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.setSingleOnClickListener

class PAErrorFragment : PABaseFragment() {

    /**
     * Assigned in onCreateView, and reading it before that throws.
     */
    private lateinit var binding: FragmentPaErrorBinding
    /**
     * Built lazily from the fragment's arguments on first access, so a missing key yields false.
     */
    private val navArgs: PAErrorFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPaErrorBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    override val pageId: String get() = getString(R.string.pa_error_page_id)

    private fun getArgs(): PAErrorFragmentArgs = navArgs

    /**
     * With shouldFinish true, the activity finishes at once. With false, one destination is
     * popped.
     */
    private fun exitScreen() {
        if (getArgs().shouldFinish) {
            requireActivity().finish()
        } else {
            val popped = findNavController().popBackStack()
            // popBackStack returns false when nothing could be popped, so finishing the activity
            // is the fallback.
            if (!popped) {
                requireActivity().finish()
            }
        }
    }

    private fun setupUI() {
        // Clears any loader and hides the toolbar, so only the error content is visible.
        updateLoader(false, false)
        hideToolbar()

        binding.errorTitle.text = getString(R.string.ic_error_api_failure_title)
        binding.image.setImageResource(R.drawable.ic_error_triangle_magenta)
        binding.errorDescription.text = getString(R.string.ic_error_api_failure_subTitle)

        binding.buttonClose.setSingleOnClickListener { exitScreen() }
        // The callback is tied to viewLifecycleOwner, so it is removed with the view. While it is
        // active, it replaces the default back handling with exitScreen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { exitScreen() }
    }
}
