/*
 * Supplies this screen's navigation actions, mostly by forwarding to the shared
 * ProfileNavigationDirections so the graph-wide actions are reused.
 */
package com.valsaro.pr.mytmobile.profile.ui.marketingcommunication

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.pr.mytmobile.ProfileNavigationDirections
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.profile.ui.error.ProfileErrorResponse

class ProfileMarketingCommunicationEmailFragmentDirections {
    /**
     * The companion object lets callers invoke these on the class name without creating an
     * instance.
     */
    companion object {
        fun actionProfileBlockingDetailsFragment() =
            ProfileNavigationDirections.actionProfileBlockingDetailsFragment()

        /**
         * The nullable description and URL pass through unchanged with featureType and title.
         */
        fun actionProfileLineSelectionFragment(
                featureType: String,
                title: String,
                pageDescription: String?,
                ctaUrl: String?
        ) = ProfileNavigationDirections.actionProfileLineSelectionFragment(featureType, title, pageDescription, ctaUrl)

        fun actionProfileMarketingCommunicationDetailsFragment() =
            ProfileNavigationDirections.actionProfileMarketingCommunicationDetailsFragment()

        fun actionProfileNotificationFragment() =
            ProfileNavigationDirections.actionProfileNotificationFragment()

        /**
         * Unlike the others, this builds directions here from the action id alone, so the web
         * destination receives no arguments.
         */
        fun actionProfileWebFragment(): NavDirections = ActionOnlyNavDirections(R.id.actionProfileWebFragment)

        /**
         * errorData may be null, but an errorResponse is always required.
         */
        fun actionShowError(errorData: ApiError?, errorResponse: ProfileErrorResponse) =
                ProfileNavigationDirections.actionShowError(errorData, errorResponse)
    }
}
