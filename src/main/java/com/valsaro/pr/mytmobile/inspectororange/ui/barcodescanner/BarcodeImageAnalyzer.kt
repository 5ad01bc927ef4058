/*
 * Feeds CameraX analysis frames to an ML Kit barcode scanner and reports each frame's outcome
 * through onResult as Empty, Success with the barcodes, or Failure with the exception. The scanner
 * client is created once per analyzer, and close must be called to release it when scanning ends.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.barcodescanner

import android.annotation.SuppressLint
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

/**
 * Analyzes the frames passed in from the camera and reports any detected barcodes.
 */
class BarcodeImageAnalyzer(
    private val onResult: (Recognition) -> Unit
) : ImageAnalysis.Analyzer{


    private val scanner: BarcodeScanner

    init {
        scanner = BarcodeScanning.getClient()
    }

    @SuppressLint("UnsafeExperimentalUsageError", "UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        // A proxy without an image is closed at once, because CameraX delivers no further frames
        // to this analyzer until the current one is closed.
        imageProxy.image?.let { image ->
            val processImage = InputImage.fromMediaImage(image, imageProxy.imageInfo.rotationDegrees)
            // The frame's rotation degrees go with the image so ML Kit reads it upright.
            scanner.process(processImage)
                .addOnSuccessListener {
                    if (it.isEmpty()) {
                        onResult(Recognition.Empty)
                    } else {
                        onResult(Recognition.Success(it))
                    }
                    // Closing only after the asynchronous result arrives keeps the frame valid
                    // during processing and then releases it for the next one.
                    imageProxy.close()
                }
                .addOnFailureListener {
                    onResult(Recognition.Failure(it))
                    imageProxy.close()
                }
        } ?: imageProxy.close()
    }

    sealed class Recognition {
        object Empty : Recognition()
        class Failure(val exception: Exception) : Recognition()
        class Success(val barcodes: List<Barcode>) : Recognition()
    }

    fun close() {
        scanner.close()
    }
}
