/*
 * Lists the navigation actions that can start from the profile bottom sheet. Each one delegates to
 * the matching function in ProfileNavigationDirections, so these NavDirections are identical to
 * the ones built there.
 */
package com.valsaro.pr.mytmobile.profile.ui.bottomsheet

import androidx.navigation.NavDirections
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.pr.mytmobile.ProfileNavigationDirections
import com.valsaro.pr.mytmobile.profile.ui.error.ProfileErrorResponse

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class ProfileBottomSheetFragmentDirections private constructor() {
    companion object {
        fun actionProfileBlockingDetailsFragment(): NavDirections = ProfileNavigationDirections.actionProfileBlockingDetailsFragment()

        fun actionProfileMarketingCommunicationDetailsFragment():
            NavDirections = ProfileNavigationDirections.actionProfileMarketingCommunicationDetailsFragment()

        fun actionProfileNotificationFragment(): NavDirections = ProfileNavigationDirections.actionProfileNotificationFragment()

        /**
         * The arguments are passed on unchanged and in the same order; pageDescription and ctaUrl
         * may be null.
         */
        fun actionProfileLineSelectionFragment(
            featureType: String,
            title: String,
            pageDescription: String?,
            ctaUrl: String?
        ): NavDirections = ProfileNavigationDirections.actionProfileLineSelectionFragment(
            featureType,
            title,
            pageDescription,
            ctaUrl
        )

        fun actionShowError(errorData: ApiError?, errorResponse: ProfileErrorResponse):
            NavDirections = ProfileNavigationDirections.actionShowError(errorData, errorResponse)
    }
}
