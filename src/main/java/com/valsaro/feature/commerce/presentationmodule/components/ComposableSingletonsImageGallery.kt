/*
 * Two shared composable lambdas for the image gallery: one is an empty slot and the other shows
 * the placeholder image.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Empty content
internal val imageGalleryLambda1 = composableLambdaInstance(-1225264100, false) @Composable {
}

internal val imageGalleryLambda2 = composableLambdaInstance(1891812964, false) @Composable {
    PlaceholderImage()
}
