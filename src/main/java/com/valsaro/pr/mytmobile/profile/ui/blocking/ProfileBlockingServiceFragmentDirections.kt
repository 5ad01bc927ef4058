/*
 * Builds the navigation directions (an action id plus an argument Bundle) that the
 * blocking-service screen can follow. Most factories in the companion delegate to
 * ProfileNavigationDirections. The web action carries no arguments. The bottom-sheet action is a
 * private data class that packs its five values into a Bundle when its arguments are read. Callers
 * only ever receive the NavDirections interface, so that class stays hidden.
 */
package com.valsaro.pr.mytmobile.profile.ui.blocking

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
 * The private constructor means the class is never instantiated, and every direction is obtained
 * through the companion.
 */
class ProfileBlockingServiceFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same five values compare equal.
   */
  private data class ActionProfileBottomSheetFragment(
    val modalType: ProfileModalPage,
    val pageId: String,
    val title: String,
    val description: String,
    val primaryButtonLabel: String?,
  ) : NavDirections {
    override val actionId: Int = R.id.actionProfileBottomSheetFragment

    /**
     * A new Bundle is built on each read, so changes to a returned Bundle do not affect later
     * reads.
     */
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The argument type is checked at run time, and Parcelable is tried first. Java enums are
        // Serializable, so an enum takes the second branch. A type that is neither throws only
        // when arguments is read, not when the direction is created.
        if (Parcelable::class.java.isAssignableFrom(ProfileModalPage::class.java)) {
          result.putParcelable("modalType", this.modalType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProfileModalPage::class.java)) {
          result.putSerializable("modalType", this.modalType as Serializable)
        } else {
          throw UnsupportedOperationException(ProfileModalPage::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("pageId", this.pageId)
        result.putString("title", this.title)
        result.putString("description", this.description)
        // A null label is stored as a null value under its key.
        result.putString("primaryButtonLabel", this.primaryButtonLabel)
        return result
      }
  }

  companion object {
    public fun actionProfileNotificationFragment(): NavDirections =
        ProfileNavigationDirections.actionProfileNotificationFragment()

    public fun actionProfileMarketingCommunicationDetailsFragment(): NavDirections =
        ProfileNavigationDirections.actionProfileMarketingCommunicationDetailsFragment()

    public fun actionProfileBlockingDetailsFragment(): NavDirections =
        ProfileNavigationDirections.actionProfileBlockingDetailsFragment()

    public fun actionProfileLineSelectionFragment(
      featureType: String,
      title: String,
      pageDescription: String?,
      ctaUrl: String?,
    ): NavDirections = ProfileNavigationDirections.actionProfileLineSelectionFragment(featureType,
        title, pageDescription, ctaUrl)

    /**
     * This action carries an empty argument Bundle.
     */
    public fun actionProfileWebFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.actionProfileWebFragment)

    public fun actionShowError(errorData: ApiError?,
        errorResponse: ProfileErrorResponse): NavDirections =
        ProfileNavigationDirections.actionShowError(errorData, errorResponse)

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
