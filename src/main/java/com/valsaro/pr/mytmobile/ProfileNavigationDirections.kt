/*
 * Builds navigation directions for the profile graph: an error action carrying an ApiError and a
 * ProfileErrorResponse, a line-selection action carrying four strings, and three actions with no
 * arguments. Callers reach these only through the companion factories, which return the
 * NavDirections interface, so the private data classes stay hidden. Each arguments getter builds a
 * new Bundle on every read.
 */
package com.valsaro.pr.mytmobile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.pr.mytmobile.profile.ui.error.ProfileErrorResponse
import java.io.Serializable

class ProfileNavigationDirections private constructor() {
    private data class ActionShowError(val errorData: ApiError?, val errorResponse: ProfileErrorResponse) :
        NavDirections {
        override val actionId = R.id.actionShowError

        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Storage is chosen by checking the declared ApiError type, not the runtime
                // instance, so Parcelable wins if the type is both; a null errorData is still
                // stored under the key.
                if (Parcelable::class.java.isAssignableFrom(ApiError::class.java)) {
                    result.putParcelable("errorData", this.errorData as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ApiError::class.java)) {
                    result.putSerializable("errorData", this.errorData as Serializable?)
                } else {
                    // Reached only if ApiError is neither Parcelable nor Serializable, in which
                    // case every read of arguments throws instead of returning a Bundle.
                    throw UnsupportedOperationException(
                        ApiError::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                if (Parcelable::class.java.isAssignableFrom(ProfileErrorResponse::class.java)) {
                    // The same choice is made for errorResponse, but the cast has no question mark
                    // because the property is non-null.
                    result.putParcelable("errorResponse", this.errorResponse as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ProfileErrorResponse::class.java)) {
                    result.putSerializable("errorResponse", this.errorResponse as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        ProfileErrorResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                return result
            }
    }

    private data class ActionProfileLineSelectionFragment(
        val featureType: String,
        val title: String,
        val pageDescription: String?,
        val ctaUrl: String?
    ) : NavDirections {
        override val actionId = R.id.actionProfileLineSelectionFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("featureType", this.featureType)
                result.putString("title", this.title)
                // pageDescription and ctaUrl may be null; each is put under its key even when
                // null.
                result.putString("pageDescription", this.pageDescription)
                result.putString("ctaUrl", this.ctaUrl)
                return result
            }
    }

    companion object {
        fun actionShowError(errorData: ApiError?, errorResponse: ProfileErrorResponse): NavDirections =
            ActionShowError(errorData, errorResponse)

        fun actionProfileLineSelectionFragment(
            featureType: String,
            title: String,
            pageDescription: String?,
            ctaUrl: String?
        ): NavDirections =
            ActionProfileLineSelectionFragment(featureType, title, pageDescription, ctaUrl)

        /**
         * These three actions need no arguments, so ActionOnlyNavDirections carries only the
         * action id and yields an empty arguments Bundle.
         */
        fun actionProfileNotificationFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.actionProfileNotificationFragment)

        fun actionProfileBlockingDetailsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.actionProfileBlockingDetailsFragment)

        fun actionProfileMarketingCommunicationDetailsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.actionProfileMarketingCommunicationDetailsFragment)
    }
}
