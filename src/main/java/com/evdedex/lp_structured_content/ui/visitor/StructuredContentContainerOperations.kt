/*
 * Declares what a structured content container is told: image load requests, carousel scroll
 * progress, and that content or quick replies have loaded.
 */
package com.evdedex.lp_structured_content.ui.visitor

import android.widget.ImageView

/**
 * Operate on StructuredContent container
 */
interface StructuredContentContainerOperations {

    fun startImageLoading(imageView: ImageView, imageUrl: String)

    fun onCarouselScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

    fun onStructuredContentLoaded()
    fun onQuickRepliesLoaded()
}
