package com.valsaro.pr.mytmobile.profile.ui.base

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.findNavController
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.datarepository.model.errors.ErrorEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.ProfileNavigationDirections
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.ui.TMobileFragment
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.profile.ProfileActivity
import com.valsaro.pr.mytmobile.profile.banner.TmoBanner
import com.valsaro.pr.mytmobile.profile.ui.ProfileAnalytics
import com.valsaro.pr.mytmobile.profile.ui.actions.ProfileAction
import com.valsaro.pr.mytmobile.profile.ui.blocking.ProfileBlockingServiceFragmentDirections
import com.valsaro.pr.mytmobile.profile.ui.bottomsheet.ProfileModalPage
import com.valsaro.pr.mytmobile.profile.ui.error.ProfileErrorResponse
import com.valsaro.pr.mytmobile.profile.ui.notification.ProfileNotificationFragmentDirections
import org.koin.android.ext.android.getKoinScope

/**
 * Shared base class for Profile fragments to share common behavior.
 */
abstract class ProfileBaseFragment : TMobileFragment() {


    /**
     * Provide the [pageId] used for analytics.
     */
    abstract val pageId: String


    /**
     * Observe errors to determine the appropriate behavior.
     *
     * - If network error or other error, display the error screen.
     * - If unauthorized, attempt to log in before resuming the request.
     */
    fun observeError(viewModel: ProfileBaseViewModel) {
        // Bound to viewLifecycleOwner, so this must be called from onViewCreated or later;
        // observing survives only while the view exists.
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            handleErrorEvent(it)
        }
    }


    /**
     * Analytics for the profile pages.
     */
    val profileAnalytics by lazy {
        // Resolved on first access, which must happen after the fragment is attached so the Koin
        // scope is available.
        getKoinScope().get<ProfileAnalytics>()
    }


    /**
     * Login manager support for embedded account actions.
     */
    private val loginManager: LoginManager by lazy {
        getKoinScope().get<LoginManager>()
    }


    /**
     * Retrieve the selected line name passed as an argument. Will return an empty string if not
     * passed as an argument.
     */
    fun lineDisplayName(): String {
        // Empty string rather than null so it can be shown directly.
        return arguments?.getString("lineName") ?: ""
    }

    /**
     * Retrieve the selected line phone number passed as an argument. Will return null if not
     * passed as an argument.
     */
    fun linePhoneNumber(): String? {
        return arguments?.getString("lineNumber")
    }
    fun pageTitle(): String? {
        return arguments?.getString("title")
    }
    fun pageDescription(): String? {
        return arguments?.getString("pageDescription")
    }
    /**
     * Retrieve the argument stored under [fieldName]. Will return an empty string if not
     * passed as an argument.
     */
    fun getFromBundle(fieldName: String): String {
        // A missing key or missing arguments bundle both yield "".
        return arguments?.getString(fieldName)?:""
    }

    /** Set the [Fragment] toolbar title
     * @param titleRes The resource id for the text
     */
    fun setTitle(@StringRes titleRes: Int) {
        (activity as ProfileActivity).setToolbarTitle(titleRes)
    }
    /** Set the [Fragment] toolbar title when using dynamic string as title.
     * Set the [Fragment] subtitle title when using dynamic string as subtitle.
     * @param title The Title to display
     * @param subTitle The Subtitle to display
     */
    fun setTitle(title : String?,subTitle : String? =null) {
        (activity as ProfileActivity).setToolbarTitle(title?:"",subTitle)
    }

    abstract fun setToolbarTitle()

    fun showBackButton(display: Boolean) {
        (activity as ProfileActivity).showBackButton(display)
    }
    fun setText(checkBox: CheckBox, content: String, tagValue: String) {
        checkBox.text = content
        // Content description mirrors the visible text so screen readers announce the same
        // content.
        checkBox.contentDescription = content
        // The tag carries the value identifying this option, separate from the displayed text.
        checkBox.tag = tagValue
    }
    fun setText(textView: TextView, content: String) {
        textView.text = content
        textView.contentDescription = content
    }

    /**
     * Determine if the fragment was launched from a line change.
     */
    fun viaLineSelector(): Boolean = arguments?.getBoolean("viaLineSelector") ?: false


    /**
     * Open the screen to display the web content at the specified URL.
     */
    fun showWebPage(url: String) {
        // The same URL is passed as both the first and third CeCta fields.
        val cta = CeCta(url, null, url)
        val args = Bundle()
        args.putParcelable("cta", cta)
        findNavController().navigate(R.id.actionProfileWebFragment, args)
    }

    /**
     * Empty string when the argument is absent.
     */
    fun contractCode(): String = arguments?.getString("contractCode")?:""

    /**
     * Perform common handling of the error event emitted by the [ProfileBaseViewModel].
     */
    fun handleErrorEvent(errorEventandType: Pair<ProfileAction, ErrorEvent>) {
        // getIfNotHandled marks the event consumed, so a re-delivered LiveData value (for example
        // after a configuration change) falls into the empty else branch and no second error
        // screen or login prompt is shown.
        when (val errorEvent = errorEventandType.second.getIfNotHandled()) {

            is ErrorEvent.Unauthorized -> {
                // Only the unauthorized case keeps the user on this screen: after login the same
                // action is passed back to handleSavedState so the subclass can rerun the request.
                requireLoginForAction(errorEventandType.first)
            }

            is ErrorEvent.Custom -> {
                showErrorScreen(errorEventandType.first, errorEvent.body)
            }

            is ErrorEvent.NetworkError, is ErrorEvent.Unknown -> {
                // Network and unknown errors carry no body, so the error screen receives a null
                // ApiError along with the action to retry.
                showErrorScreen(errorEventandType.first, null)
            }

            else -> {

            }

        }
    }

    /**
     * Triggered when onViewCreated has completed.
     *
     * Emit events from view model based on saved state if necessary.
     */
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden by default on every profile screen; subclasses that need it must call
        // showBackButton(true) after super.onViewCreated.
        showBackButton(false)
        // Set the default title
        setToolbarTitle()
        // Runs last so the title and back button are already set when a retried action starts
        // emitting events.
        handleSavedState()
    }


    /**
     * Handle the action to rerun, using the saved state from the error screen.
     */
    abstract fun handleSavedState(action: ProfileAction? = null)


    /**
     * Check returned state to see if an action to be rerun was specified.
     */
    fun getActionFromErrorScreen(): ProfileAction? {
        //Navigation uses the FragmentManager of the host Activity
        //so you get the entire navigation backstack instead of
        //just the backstack of the current fragment.
        //getting the current back stack entry (attached to current navBackStackEntry) which contains the BackStackRecord
        //and get it's savedStateHandle to get the result
        val savedStateHandle: SavedStateHandle? = findNavController().currentBackStackEntry?.savedStateHandle
        // The error screen leaves a ProfileErrorResponse under "ERROR_FRAGMENT" in this entry's
        // saved state; null when no retry was requested or the fragment was opened normally.
        return savedStateHandle?.get<ProfileErrorResponse>("ERROR_FRAGMENT")?.action
    }


    /**
     * Return to the error screen with the appropriate error type and source action.
     */
    fun showErrorScreen(action: ProfileAction, error: ApiError?) {
        TmoLog.d("<Profile> Failed action: $action, error: ${error.toString()}")
        findNavController().navigate(
            ProfileNavigationDirections.actionShowError(errorData = error, errorResponse = ProfileErrorResponse(action))
        )
    }


    /**
     * Interrupt navigation and perform login before returning to the
     * specified [action].
     */
    fun requireLoginForAction(action: ProfileAction) {
        loginManager.requestLogin(requireActivity()) {
            // Runs after the login flow completes and replays the action that failed; subclasses
            // must accept a non-null action here, not only the saved-state path used at view
            // creation.
            handleSavedState(action)
        }
    }


    /**
     * Open a modal bottom sheet with the content supplied.
     */
    fun showModalPage(
        profileModalPage: ProfileModalPage,
        pageId: String,
        title: String,
        description: String,
        primaryButtonLabel: String? = null ) {
        // Only these two pages have a bottom-sheet destination; any other ProfileModalPage is
        // silently ignored.
        when (profileModalPage) {
            ProfileModalPage.TEXT_NOTIFICATION -> {
                findNavController().navigate(
                    ProfileNotificationFragmentDirections.actionProfileBottomSheetFragment(
                        modalType = profileModalPage,
                        pageId = pageId,
                        title = title,
                        description = description,
                        primaryButtonLabel = primaryButtonLabel
                    )
                )
            }
            ProfileModalPage.BLOCKING -> {
                findNavController().navigate(
                    ProfileBlockingServiceFragmentDirections.actionProfileBottomSheetFragment(
                        modalType = profileModalPage,
                        pageId = pageId,
                        title = title,
                        description = description,
                        primaryButtonLabel = primaryButtonLabel)
                )
            }
            else -> {
            }
        }
    }

    fun showSnackBar(rootView: View, iconState: TmoBanner.State, message: String, analyticsViewText: String, analyticsCloseText: String, analyticsLocation: String, pageId: String, profileAnalytics: ProfileAnalytics){
        TmoBanner.make(
            parent = rootView as ViewGroup,
            message = message,
            state = iconState,
            analyticsViewText =analyticsViewText,
            analyticsCloseText =analyticsCloseText,
            analyticsLocation =analyticsLocation,
            pageId = pageId,
            profileAnalytics = profileAnalytics,
            ).show()
    }

    fun formatPhoneNumber(lineNum: String?): String{
        // Blank or null input returns "" so callers can place the result in a view without a null
        // check.
        if (lineNum.isNullOrBlank()) return ""
        // The region is fixed to "US", so numbers are formatted with US grouping, for example
        // "2065551234" becomes "(206) 555-1234"; a number that cannot be formatted yields null
        // from PhoneNumberUtils.
        return PhoneNumberUtils.formatNumber(lineNum, "US") ?: lineNum
    }


}
