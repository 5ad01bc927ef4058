/*
 * Offers the navigation actions available from the line selection screen as static factory
 * functions. All but one delegate to the shared ProfileNavigationDirections, so the destinations
 * and argument handling there are reused. Only the marketing-communication details action is built
 * here, as an argument-free ActionOnlyNavDirections.
 */
package com.valsaro.pr.mytmobile.profile.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.pr.mytmobile.ProfileNavigationDirections
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.profile.ui.error.ProfileErrorResponse

/**
 * The constructor is private because only the companion functions are meant to be used.
 */
class ProfileLineSelectionFragmentDirections private constructor() {
  companion object {
    fun actionProfileLineSelectionFragment(
      featureType: String,
      title: String,
      pageDescription: String?,
      ctaUrl: String?
    ) = ProfileNavigationDirections.actionProfileLineSelectionFragment(featureType, title,
        pageDescription, ctaUrl)

    fun actionProfileBlockingDetailsFragment() =
        ProfileNavigationDirections.actionProfileBlockingDetailsFragment()

    fun actionMarketingCommunicationDetailsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.actionMarketingCommunicationDetailsFragment)

    /**
     * Passes the nullable error data and the error response straight to the shared error action.
     */
    fun actionShowError(errorData: ApiError?, errorResponse: ProfileErrorResponse) =
        ProfileNavigationDirections.actionShowError(errorData, errorResponse)

    fun
        actionProfileMarketingCommunicationDetailsFragment() =
        ProfileNavigationDirections.actionProfileMarketingCommunicationDetailsFragment()

    fun actionProfileNotificationFragment() =
        ProfileNavigationDirections.actionProfileNotificationFragment()
  }
}
