package com.valsaro.pr.mytmobile.profile.ui.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentProfileErrorBinding
import com.valsaro.pr.mytmobile.profile.ui.actions.ProfileAction
import com.valsaro.pr.mytmobile.profile.ui.base.ProfileBaseFragment
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove

/**
 * Error screen of the profile flow. Its primary button hands the failed action back to the
 * previous screen under "ERROR_FRAGMENT" (read by getActionFromErrorScreen) to be rerun; back
 * hands back [ProfileAction.DONE], which closes the flow.
 */
class ProfileErrorFragment : ProfileBaseFragment() {

    private val args: ProfileErrorFragmentArgs by navArgs()

    private lateinit var binding: FragmentProfileErrorBinding

    override val pageId: String
        get() = getString(R.string.page_error)

    override fun setToolbarTitle() {
        setTitle(R.string.profile_title)
    }

    override fun handleSavedState(action: ProfileAction?) {
        // Nothing to rerun on the error screen itself
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfileErrorBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            tmoSpinner.remove()
            errorIcon.contentDescription = getString(R.string.profile_error_icon_cd)
            setText(errorHeader, getString(R.string.error_title))
            setText(errorDescription, getString(R.string.error_message))
            setText(errorPrimaryButton, getString(R.string.network_error_try_again))
            errorPrimaryButton.setOnClickListener {
                profileAnalytics.reportButtonClick(errorPrimaryButton.text.toString(), pageId)
                returnToPreviousScreen(args.errorResponse)
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            returnToPreviousScreen(ProfileErrorResponse(ProfileAction.DONE))
        }
    }

    private fun returnToPreviousScreen(response: ProfileErrorResponse) {
        findNavController().previousBackStackEntry?.savedStateHandle?.set("ERROR_FRAGMENT", response)
        // Opened as the first screen there is nothing to return to, so the flow closes.
        if (findNavController().popBackStack().not()) {
            requireActivity().finish()
        }
    }
}
