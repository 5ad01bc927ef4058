/*
 * Carries the six arguments of the error screen and converts them to and from a Bundle and a
 * SavedStateHandle, using the same string keys in all four methods. The writers store every field.
 * The readers fall back to the constructor defaults when a key is absent, but throw
 * IllegalArgumentException when a key is present and holds null for a non-null field. errorData is
 * written as Parcelable or Serializable, whichever interface the ApiError class implements. If it
 * implements neither, the value is skipped on write, and a present key makes either reader throw
 * UnsupportedOperationException.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.valsaro.core.common.error.model.ApiError
import java.io.Serializable

/**
 * Defaults match the readers' fallbacks, so ErrorFragmentArgs() equals the result of reading an
 * empty Bundle or SavedStateHandle.
 */
@StabilityInferred(parameters = 0)
data class ErrorFragmentArgs(
    val message: String = "",
    val pageName: String = "",
    val isWifiError: Boolean = false,
    val errorData: ApiError? = null,
    val statusCode: String = "",
    val errorSource: String = ""
) : NavArgs {
  /**
   * Writes every key, including a null errorData, so fromBundle on the result rebuilds an equal
   * instance.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("message", this.message)
    result.putString("pageName", this.pageName)
    result.putBoolean("isWifiError", this.isWifiError)
    // The test runs on the ApiError class, not on the instance, so the branch is fixed for every
    // call and does not depend on whether errorData is null.
    if (Parcelable::class.java.isAssignableFrom(ApiError::class.java)) {
      result.putParcelable("errorData", this.errorData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ApiError::class.java)) {
      result.putSerializable("errorData", this.errorData as Serializable?)
    }

    result.putString("statusCode", this.statusCode)
    result.putString("errorSource", this.errorSource)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("message", this.message)
    result.set("pageName", this.pageName)
    result.set("isWifiError", this.isWifiError)
    if (Parcelable::class.java.isAssignableFrom(ApiError::class.java)) {
      result.set("errorData", this.errorData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ApiError::class.java)) {
      result.set("errorData", this.errorData as Serializable?)
    }

    result.set("statusCode", this.statusCode)
    result.set("errorSource", this.errorSource)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ErrorFragmentArgs {
      // Unmarshalling a Parcelable or Serializable ApiError needs a class loader that can resolve
      // its class, so the loader is set before any value is read.
      bundle.classLoader = ErrorFragmentArgs::class.java.classLoader
      val _message: String?
      if (bundle.containsKey("message")) {
        _message = bundle.getString("message")
        // A present key holding null is rejected rather than defaulted. For example,
        // putString("message", null) makes this method throw, while a missing "message" key yields
        // "".
        if (_message == null) {
          throw IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.")
        }
      } else {
        _message = ""
      }

      val _pageName: String?
      if (bundle.containsKey("pageName")) {
        _pageName = bundle.getString("pageName")
        if (_pageName == null) {
          throw IllegalArgumentException("Argument \"pageName\" is marked as non-null but was passed a null value.")
        }
      } else {
        _pageName = ""
      }

      val _isWifiError: Boolean
      // getBoolean cannot report null, so only a missing key leads to the false default here.
      _isWifiError = if (bundle.containsKey("isWifiError")) {
        bundle.getBoolean("isWifiError")
      } else {
        false
      }

      val _errorData: ApiError?
      if (bundle.containsKey("errorData")) {
        // Reading fails only if the key exists, so a Bundle without errorData still parses when
        // ApiError has no supported type.
        if (!Parcelable::class.java.isAssignableFrom(ApiError::class.java) && !Serializable::class.java.isAssignableFrom(ApiError::class.java)) {
          throw UnsupportedOperationException("${ApiError::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }

        // A stored null passes the cast and gives null. A value of another type throws
        // ClassCastException here.
        _errorData = bundle.get("errorData") as ApiError?
      } else {
        _errorData = null
      }

      val _statusCode: String?
      if (bundle.containsKey("statusCode")) {
        _statusCode = bundle.getString("statusCode")
        if (_statusCode == null) {
          throw IllegalArgumentException("Argument \"statusCode\" is marked as non-null but was passed a null value.")
        }
      } else {
        _statusCode = ""
      }

      val _errorSource: String?
      if (bundle.containsKey("errorSource")) {
        _errorSource = bundle.getString("errorSource")
        if (_errorSource == null) {
          throw IllegalArgumentException("Argument \"errorSource\" is marked as non-null but was passed a null value.")
        }
      } else {
        _errorSource = ""
      }

      return ErrorFragmentArgs(_message, _pageName, _isWifiError, _errorData, _statusCode, _errorSource)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ErrorFragmentArgs {
      val _message : String?
      if (savedStateHandle.contains("message")) {
        _message = savedStateHandle["message"]
        if (_message == null) {
          throw IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value")
        }
      } else {
        _message = ""
      }

      val _pageName: String?
      if (savedStateHandle.contains("pageName")) {
        _pageName = savedStateHandle["pageName"]
        if (_pageName == null) {
          throw IllegalArgumentException("Argument \"pageName\" is marked as non-null but was passed a null value")
        }
      } else {
        _pageName = ""
      }

      // Read as a boxed Boolean so that a stored null can be detected and rejected, which the
      // Bundle path cannot do.
      val _isWifiError: Boolean?
      if (savedStateHandle.contains("isWifiError")) {
        _isWifiError = savedStateHandle["isWifiError"]
        if (_isWifiError == null) {
          throw IllegalArgumentException("Argument \"isWifiError\" of type boolean does not support null values")
        }
      } else {
        _isWifiError = false
      }

      val _errorData: ApiError?
      if (savedStateHandle.contains("errorData")) {
        if (!Parcelable::class.java.isAssignableFrom(ApiError::class.java) && !Serializable::class.java.isAssignableFrom(ApiError::class.java)) {
          throw UnsupportedOperationException("${ApiError::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }

        // The typed get is unchecked, so a value of the wrong type is not caught at this line.
        _errorData = savedStateHandle["errorData"]
      } else {
        _errorData = null
      }

      val _statusCode: String?
      if (savedStateHandle.contains("statusCode")) {
        _statusCode = savedStateHandle["statusCode"]
        if (_statusCode == null) {
          throw IllegalArgumentException("Argument \"statusCode\" is marked as non-null but was passed a null value")
        }
      } else {
        _statusCode = ""
      }

      val _errorSource: String?
      if (savedStateHandle.contains("errorSource")) {
        _errorSource = savedStateHandle["errorSource"]
        if (_errorSource == null) {
          throw IllegalArgumentException("Argument \"errorSource\" is marked as non-null but was passed a null value")
        }
      } else {
        _errorSource = ""
      }

      // Argument order must match the constructor: message, pageName, isWifiError, errorData,
      // statusCode, errorSource.
      return ErrorFragmentArgs(_message, _pageName, _isWifiError, _errorData, _statusCode, _errorSource)
    }
  }
}
