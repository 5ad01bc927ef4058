package com.valsaro.core.designsystem.view.listitem

import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred

import com.valsaro.core.designsystem.ExperimentalTMOApi

import java.util.Objects

/**
 * Defines an image for use in list items
 */
@StabilityInferred(parameters = 0)
@ExperimentalTMOApi
sealed class Image {
  /**
   * @param resource drawable resource id
   * @param contentDescription The content description for the image. This is required for any content descriptions that provide information critical to understanding the message or taking action.
   */
  @StabilityInferred(parameters = 0)
  class DrawableImage(
    @DrawableRes
    val resource: Int,
    val contentDescription: String
  ) : Image() {

    /**
     * Two DrawableImages are equal only when both the resource id and the content description
     * match. An image with the same drawable but different spoken text is not equal.
     */
    override fun equals(other: Any?): Boolean {
      if (other is DrawableImage) {
        if (resource == other.resource && contentDescription == other.contentDescription) {
          return true
        }
      }
      return false
    }

    /**
     * Hashes the same two fields that equals compares, so equal images always produce equal hash
     * codes.
     */
    override fun hashCode(): Int {
      return Objects.hash(resource, contentDescription)
    }
  }
}
