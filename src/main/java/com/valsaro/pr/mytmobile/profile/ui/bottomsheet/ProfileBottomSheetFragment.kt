package com.valsaro.pr.mytmobile.profile.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentProfileBottomSheetBinding
import com.valsaro.pr.mytmobile.extensions.sendAccessibilityFocus
import com.valsaro.pr.mytmobile.profile.ui.ProfileAnalytics
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Bottom sheet whose content is a nested navigation host; it passes its own nav args on to the
 * modal destination and logs the close tap before dismissing.
 */
class ProfileBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, so setPrimaryButtonLabel and setTitle throw if they are called
     * before the view exists.
     */
    private lateinit var profileBottomSheetBinding: FragmentProfileBottomSheetBinding
    /**
     * Stays null until onViewCreated, and the safe call in navigateToModal skips navigation while
     * it is null.
     */
    private var navController: NavController? = null

    val profileAnalytics: ProfileAnalytics by inject()

    private val args by navArgs<ProfileBottomSheetFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        profileBottomSheetBinding = FragmentProfileBottomSheetBinding.inflate(inflater)
        return profileBottomSheetBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The child nav host exists only once the layout is inflated. The cast throws if that id
        // is not a NavHostFragment.
        val navHostFragment = childFragmentManager.findFragmentById(R.id.profile_modal_nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        profileBottomSheetBinding.textClose.setOnClickListener { onCloseClick(it) }

        // Must run after navController is assigned, or the navigation is silently skipped.
        navigateToModal()

        lifecycleScope.launch {
            // The block restarts on every return to STARTED, so focus is sent again after each
            // return to the foreground. Leaving STARTED cancels a pending delay.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Give the sheet time to appear before moving accessibility focus to it
                delay(1500)
                profileBottomSheetBinding.root.sendAccessibilityFocus()
            }
        }
    }

    /**
     * The content description is set to the same text, so screen readers announce exactly the
     * visible label.
     */
    fun setPrimaryButtonLabel(label: String) {
        profileBottomSheetBinding.textClose.text = label
        profileBottomSheetBinding.textClose.contentDescription = label
    }

    fun setTitle(title: String) {
        profileBottomSheetBinding.textTitle.text = title
        profileBottomSheetBinding.textTitle.contentDescription = title
    }

    private fun onCloseClick(view: View) {
        val element = getString(R.string.profile_button_close)
        val location = getString(R.string.element_location_page)
        // Analytics is reported before dismiss, tagged with the pageId this sheet was opened with.
        profileAnalytics.reportButtonClick(element, location, args.pageId)
        dismiss()
    }

    private fun navigateToModal() {
        // The keys must match the argument names of the destination. The description is sent under
        // "pageDescription".
        val bundle = Bundle().apply {
            putString("pageId", args.pageId)
            putString("title", args.title)
            putString("pageDescription", args.description)
            putString("primaryButtonLabel", args.primaryButtonLabel)
        }
        navController?.navigate(R.id.actionProfileModalFragment, bundle)
    }
}
