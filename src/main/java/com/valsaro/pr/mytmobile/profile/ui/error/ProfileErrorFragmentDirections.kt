/*
 * Exposes the navigation actions reachable from the profile error screen as companion functions.
 * Each function forwards its arguments unchanged to the function of the same name on
 * ProfileNavigationDirections and returns the NavDirections it gives back.
 */
package com.valsaro.pr.mytmobile.profile.ui.error

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.pr.mytmobile.ProfileNavigationDirections

@Suppress("MagicNumber")
@StabilityInferred(parameters = 1)
public class ProfileErrorFragmentDirections private constructor() {
  public companion object {
    public fun actionShowError(errorData: ApiError?, errorResponse: ProfileErrorResponse):
        NavDirections = ProfileNavigationDirections.actionShowError(errorData, errorResponse)

    public fun actionProfileMarketingCommunicationDetailsFragment(): NavDirections =
        ProfileNavigationDirections.actionProfileMarketingCommunicationDetailsFragment()

    public fun actionProfileNotificationFragment(): NavDirections =
        ProfileNavigationDirections.actionProfileNotificationFragment()

    public fun actionProfileBlockingDetailsFragment(): NavDirections =
        ProfileNavigationDirections.actionProfileBlockingDetailsFragment()

    /**
     * featureType and title are required, while pageDescription and ctaUrl may be null. All four
     * are passed through in the same order.
     */
    public fun actionProfileLineSelectionFragment(
      featureType: String,
      title: String,
      pageDescription: String?,
      ctaUrl: String?
    ): NavDirections = ProfileNavigationDirections.actionProfileLineSelectionFragment(featureType,
        title, pageDescription, ctaUrl)
  }
}
