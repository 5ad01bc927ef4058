/*
 * Collects, as NavDirections factories, the navigation actions reachable from the blocking details
 * screen. Most of them delegate to the shared ProfileNavigationDirections. The blocking-service
 * and web actions are built locally as ActionOnlyNavDirections with no arguments.
 */
package com.valsaro.pr.mytmobile.profile.ui.blocking

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.pr.mytmobile.ProfileNavigationDirections
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.profile.ui.error.ProfileErrorResponse

/**
 * The private constructor means these factories are used only through the companion object.
 */
class ProfileBlockingDetailsFragmentDirections private constructor() {
  companion object {
    fun actionProfileBlockingDetailsFragment(): NavDirections =
        ProfileNavigationDirections.actionProfileBlockingDetailsFragment()

    /**
     * Carries no arguments. The details fragment navigates to this id with its own bundle instead.
     */
    fun actionProfileBlockingServiceFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.actionProfileBlockingServiceFragment)

    /**
     * Passes the nullable description and CTA URL through unchanged to the shared line-selection
     * action.
     */
    fun actionProfileLineSelectionFragment(
      featureType: String,
      title: String,
      pageDescription: String?,
      ctaUrl: String?,
    ): NavDirections = ProfileNavigationDirections.actionProfileLineSelectionFragment(featureType,
            title, pageDescription, ctaUrl)

    fun actionProfileMarketingCommunicationDetailsFragment(): NavDirections =
        ProfileNavigationDirections.actionProfileMarketingCommunicationDetailsFragment()

    fun actionProfileNotificationFragment(): NavDirections =
        ProfileNavigationDirections.actionProfileNotificationFragment()

    fun actionProfileWebFragment(): NavDirections = ActionOnlyNavDirections(R.id.actionProfileWebFragment)

    /**
     * The error data may be null, but an error response is always required.
     */
    fun actionShowError(errorData: ApiError?, errorResponse: ProfileErrorResponse):
        NavDirections = ProfileNavigationDirections.actionShowError(errorData,
            errorResponse)
  }
}
