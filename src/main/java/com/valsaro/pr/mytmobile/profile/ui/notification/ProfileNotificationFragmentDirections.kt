/*
 * Builds the navigation directions for leaving the notification screen. Most factories delegate to
 * the shared profile navigation graph's directions. The web action carries no arguments. The
 * bottom-sheet action packs its five fields into a Bundle under fixed string keys that the
 * destination reads back by the same names.
 */
package com.valsaro.pr.mytmobile.profile.ui.notification

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.pr.mytmobile.ProfileNavigationDirections
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.profile.ui.bottomsheet.ProfileModalPage
import com.valsaro.pr.mytmobile.profile.ui.error.ProfileErrorResponse
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only way to obtain directions.
 */
class ProfileNotificationFragmentDirections private constructor() {
  data class ActionProfileBottomSheetFragment(
    public val modalType: ProfileModalPage,
    public val pageId: String,
    public val title: String,
    public val description: String,
    public val primaryButtonLabel: String?,
  ) : NavDirections {
    /**
     * Identifies the bottom-sheet action in the navigation graph resources.
     */
    public override val actionId: Int = R.id.actionProfileBottomSheetFragment

    /**
     * The Bundle is rebuilt on every read, so each access returns a new instance.
     */
    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Picks the Bundle method from the runtime type check. Parcelable is tested first, so a
        // type that implements both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ProfileModalPage::class.java)) {
          result.putParcelable("modalType", this.modalType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProfileModalPage::class.java)) {
          result.putSerializable("modalType", this.modalType as Serializable)
        } else {
          // Reached only when ProfileModalPage implements neither interface. The message mentions
          // Enum because Java enums are Serializable.
          throw UnsupportedOperationException(ProfileModalPage::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("pageId", this.pageId)
        result.putString("title", this.title)
        result.putString("description", this.description)
        // A null label is stored as is, since putString accepts null; the key is still present,
        // with a null value.
        result.putString("primaryButtonLabel", this.primaryButtonLabel)
        return result
      }
  }

  public companion object {
    public fun actionProfileNotificationFragment(): NavDirections =
        ProfileNavigationDirections.actionProfileNotificationFragment()

    public fun actionShowError(errorData: ApiError?, errorResponse: ProfileErrorResponse):
        NavDirections = ProfileNavigationDirections.actionShowError(errorData, errorResponse)

    /**
     * Unlike the other actions, this one is built locally from the action id and carries no
     * arguments.
     */
    public fun actionProfileWebFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.actionProfileWebFragment)

    /**
     * The four values are passed through in the same order, and pageDescription and ctaUrl may be
     * null.
     */
    public fun actionProfileLineSelectionFragment(
      featureType: String,
      title: String,
      pageDescription: String?,
      ctaUrl: String?,
    ): NavDirections =
        ProfileNavigationDirections.actionProfileLineSelectionFragment(featureType,
        title, pageDescription, ctaUrl)

    public fun actionProfileBlockingDetailsFragment(): NavDirections =
        ProfileNavigationDirections.actionProfileBlockingDetailsFragment()

    public fun actionProfileMarketingCommunicationDetailsFragment(): NavDirections =
        ProfileNavigationDirections.actionProfileMarketingCommunicationDetailsFragment()

    /**
     * Returns the data class, so the Bundle keys come from
     * ActionProfileBottomSheetFragment.arguments.
     */
    public fun actionProfileBottomSheetFragment(
      modalType: ProfileModalPage,
      pageId: String,
      title: String,
      description: String,
      primaryButtonLabel: String?,
    ): NavDirections = ActionProfileBottomSheetFragment(modalType, pageId, title, description,
        primaryButtonLabel)
  }
}
