/*
 * Builds navigation actions for the marketing communication details screen. Five factories
 * delegate to ProfileNavigationDirections and pass their arguments through unchanged. The web and
 * email actions instead wrap a resource id in ActionOnlyNavDirections.
 */
package com.valsaro.pr.mytmobile.profile.ui.marketingcommunication

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.pr.mytmobile.ProfileNavigationDirections
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.profile.ui.error.ProfileErrorResponse

@StabilityInferred(parameters = 1)
class ProfileMarketingCommunicationDetailsFragmentDirections {
    companion object {
        fun actionProfileMarketingCommunicationDetailsFragment(): NavDirections = 
                ProfileNavigationDirections.actionProfileMarketingCommunicationDetailsFragment()
        fun actionProfileNotificationFragment(): NavDirections = 
                ProfileNavigationDirections.actionProfileNotificationFragment()
        fun actionProfileBlockingDetailsFragment(): NavDirections = 
                ProfileNavigationDirections.actionProfileBlockingDetailsFragment()
        /**
         * Both error values are forwarded as given; errorData may be null while errorResponse may
         * not.
         */
        fun actionShowError(errorData: ApiError?, errorResponse: ProfileErrorResponse): NavDirections = 
                ProfileNavigationDirections.actionShowError(errorData, errorResponse)
        /**
         * featureType and title are required while pageDescription and ctaUrl may be null; all
         * four are forwarded in the same order.
         */
        fun actionProfileLineSelectionFragment(featureType: String, title: String,
                pageDescription: String?, ctaUrl: String?): NavDirections = 
                ProfileNavigationDirections.actionProfileLineSelectionFragment(featureType,
                title, pageDescription, ctaUrl)
        /**
         * These two actions are built here from resource ids alone, so navigating with them passes
         * an empty argument bundle.
         */
        fun actionProfileWebFragment(): NavDirections = ActionOnlyNavDirections(R.id.actionProfileWebFragment)
        fun actionProfileMarketingCommunicationEmailFragment(): NavDirections = ActionOnlyNavDirections(R.id.actionProfileMarketingCommunicationEmailFragment)
    }
}
