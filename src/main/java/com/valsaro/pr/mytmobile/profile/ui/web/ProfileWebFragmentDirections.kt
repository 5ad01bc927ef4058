/*
 * Navigation directions for the profile web screen. Each companion function only forwards its
 * arguments to the matching ProfileNavigationDirections action and returns that NavDirections.
 */
package com.valsaro.pr.mytmobile.profile.ui.web

import androidx.navigation.NavDirections
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.pr.mytmobile.ProfileNavigationDirections
import com.valsaro.pr.mytmobile.profile.ui.error.ProfileErrorResponse

/**
 * The private constructor keeps the class from being instantiated; callers use the companion
 * functions directly.
 */
class ProfileWebFragmentDirections private constructor() {
  companion object {
    /**
     * errorData defaults to null, so callers may pass just errorResponse by name.
     */
    public fun actionShowError(errorData: ApiError? = null,
        errorResponse: ProfileErrorResponse): NavDirections =
        ProfileNavigationDirections.actionShowError(errorData, errorResponse)

    public fun actionProfileMarketingCommunicationDetailsFragment(): NavDirections =
        ProfileNavigationDirections.actionProfileMarketingCommunicationDetailsFragment()

    /**
     * pageDescription and ctaUrl are optional and default to null; featureType and title are
     * required.
     */
    public fun actionProfileLineSelectionFragment(
      featureType: String,
      title: String,
      pageDescription: String? = null,
      ctaUrl: String? = null,
    ): NavDirections =
        ProfileNavigationDirections.actionProfileLineSelectionFragment(featureType, title,
            pageDescription, ctaUrl)

    public fun actionProfileNotificationFragment(): NavDirections =
        ProfileNavigationDirections.actionProfileNotificationFragment()

    public fun actionProfileBlockingDetailsFragment(): NavDirections =
        ProfileNavigationDirections.actionProfileBlockingDetailsFragment()
  }
}
