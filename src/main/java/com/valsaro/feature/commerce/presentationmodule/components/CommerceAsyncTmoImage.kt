/*
 * Loads a commerce image through Coil with one retry. The first request uses imageUrl. Any load
 * error flips remembered state, and the recomposition that follows rebuilds the request against
 * fallBackImageUrl.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valsaro.feature.commerce.R

@Composable
fun CommerceAsyncTmoImage(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    contentDescription: String?,
    contentScale: ContentScale = ContentScale.FillHeight,
    fallBackImageUrl: String?
) {

    // Switches to the fallback URL once the primary image fails to load
    var isValidURL by remember { mutableStateOf(true) }

    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(if (isValidURL) imageUrl else fallBackImageUrl)
            .placeholder(R.drawable.image_not_available)
            .crossfade(true).build(),
        contentDescription = contentDescription,
        modifier = modifier,
        onError = { isValidURL = false },
        contentScale = contentScale
    )
}
