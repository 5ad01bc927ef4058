/*
 * Directions for the scan and common-error actions. Each private action class holds its arguments,
 * builds a fresh Bundle each time arguments is read and implements value equality. The companion
 * factories are the only way to create them and return them as NavDirections. Object-typed
 * arguments go into the Bundle as Parcelable or Serializable, chosen by checking the declared
 * class at runtime.
 */
package com.valsaro.pr.mytmobile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.coredata.inspectororange.model.BarcodeType
import java.io.Serializable

public class InspectorOrangeNavigationDirections private constructor() {
  /**
   * Scan action with one required, non-null barcode type.
   */
  private class ActionScan(
    public val barcodeType: BarcodeType
  ) : NavDirections {
    public override val actionId: Int = R.id.actionScan

    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tried first, then Serializable; a Kotlin enum is Serializable, so an enum
        // BarcodeType takes the second branch. A type that is neither makes this getter throw when
        // the arguments are read, not when the action is built.
        if (Parcelable::class.java.isAssignableFrom(BarcodeType::class.java)) {
          result.putParcelable("barcodeType", this.barcodeType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BarcodeType::class.java)) {
          result.putSerializable("barcodeType", this.barcodeType as Serializable)
        } else {
          throw UnsupportedOperationException(BarcodeType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    /**
     * Hash and equality depend only on barcodeType, since actionId is the same for every instance.
     */
    public override fun hashCode(): Int {
      val result = this.barcodeType.hashCode()
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionScan) return false
      if (this.barcodeType != other.barcodeType) return false
      return true
    }

    public override fun toString(): String = "ActionScan(barcodeType=${this.barcodeType})"
  }

  /**
   * Every argument has a default, so actionShowCommonError() with no arguments builds an action
   * whose bundle holds empty strings, false and a null errorData.
   */
  private class ActionShowCommonError(
    public val message: String = "",
    public val pageName: String = "",
    public val isWifiError: Boolean = false,
    public val errorData: ApiError? = null,
    public val statusCode: String = "",
    public val errorSource: String = ""
  ) : NavDirections {
    public override val actionId: Int = R.id.actionShowCommonError

    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("message", this.message)
        result.putString("pageName", this.pageName)
        result.putBoolean("isWifiError", this.isWifiError)
        // errorData is nullable, so the cast keeps null and the key is written with a null value.
        // There is no else branch here as in ActionScan: if ApiError were neither Parcelable nor
        // Serializable, errorData would be left out of the bundle with no error raised.
        if (Parcelable::class.java.isAssignableFrom(ApiError::class.java)) {
          result.putParcelable("errorData", this.errorData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ApiError::class.java)) {
          result.putSerializable("errorData", this.errorData as Serializable?)
        }
        result.putString("statusCode", this.statusCode)
        result.putString("errorSource", this.errorSource)
        return result
      }

    /**
     * Uses the 31-multiplier combination over all six fields in declaration order; a null
     * errorData adds 0, and isWifiError adds 1231 for true or 1237 for false.
     */
    public override fun hashCode(): Int {
      var result = this.message.hashCode()
      result = 31 * result + this.pageName.hashCode()
      result = 31 * result + this.isWifiError.hashCode()
      result = 31 * result + (errorData?.hashCode() ?: 0)
      result = 31 * result + this.statusCode.hashCode()
      result = 31 * result + this.errorSource.hashCode()
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionShowCommonError) return false
      if (this.message != other.message) return false
      if (this.pageName != other.pageName) return false
      if (this.isWifiError != other.isWifiError) return false
      if (this.errorData != other.errorData) return false
      if (this.statusCode != other.statusCode) return false
      if (this.errorSource != other.errorSource) return false
      return true
    }

    public override fun toString(): String =
        "ActionShowCommonError(message=${this.message}, pageName=${this.pageName}, isWifiError=${this.isWifiError}, errorData=${this.errorData}, statusCode=${this.statusCode}, errorSource=${this.errorSource})"
  }

  /**
   * The factories repeat the constructors' defaults, so named arguments can set any subset of the
   * error fields.
   */
  public companion object {
    /**
     * @return A `NavDirections`
     */
    public fun actionScan(barcodeType: BarcodeType): NavDirections = ActionScan(barcodeType)

    /**
     * @return A `NavDirections`
     */
    public fun actionShowCommonError(
      message: String = "",
      pageName: String = "",
      isWifiError: Boolean = false,
      errorData: ApiError? = null,
      statusCode: String = "",
      errorSource: String = ""
    ): NavDirections = ActionShowCommonError(message, pageName, isWifiError, errorData, statusCode,
        errorSource)
  }
}
