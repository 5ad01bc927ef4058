package com.evdedex.lp_structured_content.ui.viewpager

import android.widget.ImageView

/**
 * custom operations to perform on the view pager
 */
fun interface CustomViewPageOperation {

    /**
     * load image
     *
     * @param imageView imageView
     * @param imageUrl imageUrl
     */
    fun loadImage(imageView: ImageView, imageUrl: String)
}
