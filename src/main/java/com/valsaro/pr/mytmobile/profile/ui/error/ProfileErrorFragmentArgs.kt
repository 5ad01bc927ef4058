/*
 * Carries the two arguments of the profile error screen, errorData and errorResponse, through
 * navigation and saved state. toBundle and toSavedStateHandle write each value under its own key,
 * and fromBundle and fromSavedStateHandle read the same keys back, so the strings "errorData" and
 * "errorResponse" must match on both sides. For each value, reflection at run time picks the
 * storage call by whether the declared class implements Parcelable or Serializable. If the class
 * implements neither, every conversion throws UnsupportedOperationException. errorData may be null
 * but its key must be present, while errorResponse must be present and non-null.
 */
package com.valsaro.pr.mytmobile.profile.ui.error

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.valsaro.core.common.error.model.ApiError
import java.io.Serializable

@Suppress("MagicNumber")
@StabilityInferred(parameters = 0)
public data class ProfileErrorFragmentArgs(
  public val errorData: ApiError?,
  public val errorResponse: ProfileErrorResponse,
) : NavArgs {
  /**
   * Builds a Bundle that passes these arguments to navigation. A null errorData is stored as a
   * null entry, so the key still exists and fromBundle accepts it.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The test is on the declared class ApiError, not on the runtime value, so the same branch
    // runs on every call, even when errorData is null. Parcelable is tried first, so a class that
    // implements both interfaces is written as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(ApiError::class.java)) {
      result.putParcelable("errorData", this.errorData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ApiError::class.java)) {
      result.putSerializable("errorData", this.errorData as Serializable?)
    } else {
      throw UnsupportedOperationException(ApiError::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // ProfileErrorResponse is Parcelable through @Parcelize, so this first branch is the one taken
    // and no cast is needed.
    if (Parcelable::class.java.isAssignableFrom(ProfileErrorResponse::class.java)) {
      result.putParcelable("errorResponse", this.errorResponse)
    } else if (Serializable::class.java.isAssignableFrom(ProfileErrorResponse::class.java)) {
      result.putSerializable("errorResponse", this.errorResponse as Serializable)
    } else {
      throw UnsupportedOperationException(ProfileErrorResponse::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle with the same keys and branch order, and produces a SavedStateHandle that
   * fromSavedStateHandle can read back.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ApiError::class.java)) {
      result.set("errorData", this.errorData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ApiError::class.java)) {
      result.set("errorData", this.errorData as Serializable?)
    } else {
      throw UnsupportedOperationException(ApiError::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(ProfileErrorResponse::class.java)) {
      result.set("errorResponse", this.errorResponse)
    } else if (Serializable::class.java.isAssignableFrom(ProfileErrorResponse::class.java)) {
      result.set("errorResponse", this.errorResponse as Serializable)
    } else {
      throw UnsupportedOperationException(ProfileErrorResponse::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ProfileErrorFragmentArgs {
      // Sets this class's loader so the Bundle can unparcel ApiError and ProfileErrorResponse.
      // Without it, reading custom Parcelable values can fail with ClassNotFoundException.
      bundle.setClassLoader(ProfileErrorFragmentArgs::class.java.classLoader)
      val __errorData : ApiError?
      if (bundle.containsKey("errorData")) {
        if (Parcelable::class.java.isAssignableFrom(ApiError::class.java) ||
            Serializable::class.java.isAssignableFrom(ApiError::class.java)) {
          // Bundle.get returns the raw stored value, and the nullable cast accepts null, so a
          // stored null errorData comes back as null instead of failing.
          __errorData = bundle.get("errorData") as ApiError?
        } else {
          throw UnsupportedOperationException(ApiError::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key is an error even though the value is nullable, so callers must always
        // write errorData, even when it is null.
        throw IllegalArgumentException("Required argument \"errorData\" is missing and does not have an android:defaultValue")
      }
      val __errorResponse : ProfileErrorResponse?
      if (bundle.containsKey("errorResponse")) {
        if (Parcelable::class.java.isAssignableFrom(ProfileErrorResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(ProfileErrorResponse::class.java)) {
          __errorResponse = bundle.get("errorResponse") as ProfileErrorResponse?
        } else {
          throw UnsupportedOperationException(ProfileErrorResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike errorData, a stored null is rejected here because the property type is non-null.
        if (__errorResponse == null) {
          throw IllegalArgumentException("Argument \"errorResponse\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"errorResponse\" is missing and does not have an android:defaultValue")
      }
      return ProfileErrorFragmentArgs(__errorData, __errorResponse)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProfileErrorFragmentArgs {
      val __errorData : ApiError?
      if (savedStateHandle.contains("errorData")) {
        if (Parcelable::class.java.isAssignableFrom(ApiError::class.java) ||
            Serializable::class.java.isAssignableFrom(ApiError::class.java)) {
          __errorData = savedStateHandle.get<ApiError?>("errorData")
        } else {
          throw UnsupportedOperationException(ApiError::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"errorData\" is missing and does not have an android:defaultValue")
      }
      val __errorResponse : ProfileErrorResponse?
      if (savedStateHandle.contains("errorResponse")) {
        if (Parcelable::class.java.isAssignableFrom(ProfileErrorResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(ProfileErrorResponse::class.java)) {
          __errorResponse = savedStateHandle.get<ProfileErrorResponse?>("errorResponse")
        } else {
          throw UnsupportedOperationException(ProfileErrorResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Applies the same non-null rule as fromBundle. The check also lets the nullable local be
        // passed where a non-null ProfileErrorResponse is required.
        if (__errorResponse == null) {
          throw IllegalArgumentException("Argument \"errorResponse\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"errorResponse\" is missing and does not have an android:defaultValue")
      }
      return ProfileErrorFragmentArgs(__errorData, __errorResponse)
    }
  }
}
