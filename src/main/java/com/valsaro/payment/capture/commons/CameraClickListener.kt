package com.valsaro.payment.capture.commons

import android.view.View

/**
 * Use to click listener for the camera
 */
interface CameraClickListener {

    /**
     * Called when the camera is clicked.
     *
     * @param from the view that was clicked
     */
    fun onCameraClick(from: View)
}
