/*
 * Ignores every container operation, so callers can hold a non-null operations object that does
 * nothing.
 */
package com.evdedex.lp_structured_content.ui.visitor

import android.widget.ImageView

internal class NoOpStructuredContentContainerOperations : StructuredContentContainerOperations {

    override fun onCarouselScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
    override fun onQuickRepliesLoaded() = Unit
    override fun onStructuredContentLoaded() = Unit
    override fun startImageLoading(imageView: ImageView, imageUrl: String) = Unit

}
