/*
 * Wraps Coil's AsyncImage so commerce images load from a nullable URL with a crossfade. The error
 * and fallback painters both use the image_not_available drawable, so a failed load and a null
 * imageUrl look the same on screen. An optional onImageError callback still receives the failure
 * state.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import com.valsaro.feature.commerce.R

@Composable
fun CommerceAsyncImage(
    imageUrl: String?,
    contentDescription: String?,
    contentScale: ContentScale = ContentScale.FillHeight,
    modifier: Modifier = Modifier,
    onImageError: ((AsyncImagePainter.State.Error) -> Unit)? = null
) {
    AsyncImage(
        model = ImageRequest
            .Builder(LocalContext.current)
            .data(imageUrl)
            .crossfade(true)
            .build(),
        contentDescription = contentDescription,
        modifier = modifier,
        error = painterResource(id = R.drawable.image_not_available),
        fallback = painterResource(id = R.drawable.image_not_available),
        onError = onImageError,
        contentScale = contentScale
    )
}
