/*
 * Shows a profile page inside the bottom sheet. It inflates its binding, fills the description,
 * then sends the page title and optional primary button label up to the enclosing
 * ProfileBottomSheetFragment. A saved DONE action closes the whole activity. It assumes its parent
 * is a NavHostFragment whose parent is a ProfileBottomSheetFragment.
 */
package com.valsaro.pr.mytmobile.profile.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentProfileModalBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.profile.ui.actions.ProfileAction
import com.valsaro.pr.mytmobile.profile.ui.base.ProfileBaseFragment

class ProfileModalFragment : ProfileBaseFragment() {

    lateinit var binding: FragmentProfileModalBinding

    /**
     * Falls back to the profile_title string when there are no arguments or no "pageId" key.
     */
    override val pageId: String
        get() = arguments?.getString("pageId") ?: getString(R.string.profile_title)

    override fun setToolbarTitle() {
        // Do nothing
    }

    override fun handleSavedState(action: ProfileAction?) {
        // A null action means none was passed, so the result coming back from the error screen is
        // checked instead.
        val action = action ?: getActionFromErrorScreen()
        when (action) {
            ProfileAction.DONE -> {
                // Finishes the hosting activity, not just the bottom sheet.
                requireActivity().finish()
            }
            else -> {
                // Nothing
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before applyPageContent, which reads the lateinit binding and would throw
        // UninitializedPropertyAccessException otherwise.
        binding = FragmentProfileModalBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyPageContent()
    }

    fun applyPageContent() {
        binding.apply {
            progressBar.remove()
            // A null description is shown as empty text rather than left unchanged.
            textDescription.text = pageDescription() ?: ""
            showBackButton(true)
        }
        // The bottom sheet hosts this page inside a NavHostFragment
        (parentFragment as NavHostFragment).parentFragment.let { fragment ->
            (fragment as ProfileBottomSheetFragment).apply {
                setTitle(this@ProfileModalFragment.pageTitle() ?: getString(R.string.profile_title))
                // The label is set only when present, so otherwise the sheet keeps its current
                // button label.
                arguments?.getString("primaryButtonLabel")?.let {
                    setPrimaryButtonLabel(it)
                }
            }
        }
    }
}
