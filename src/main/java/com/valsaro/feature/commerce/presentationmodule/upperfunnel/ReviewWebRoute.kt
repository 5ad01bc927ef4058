package com.valsaro.feature.commerce.presentationmodule.upperfunnel

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAppBarNavIcon
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.CommerceTopAppBar
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.reviews.ReviewsRoute
import org.koin.androidx.compose.koinViewModel

/**
 * The reviews page of the product the route names: the product family's reviews once the family
 * name is known, otherwise a close bar titled with the AEM reviews title (and a spinner while
 * loading).
 */
@Composable
internal fun ReviewWebScreen(
    onBack: () -> Unit,
    uiState: ReviewWebUiState,
    modifier: Modifier = Modifier,
) {
    if (uiState.familyName.isNotEmpty()) {
        ReviewsRoute(onClose = onBack, productId = uiState.familyName, modifier = modifier)
    } else {
        Column(modifier = modifier) {
            CommerceTopAppBar(
                title = uiState.pdpReviewContent?.reviewsTitle.orEmpty(),
                navigationIcon = CommerceAppBarNavIcon.CLOSE,
                onNavigationIconPressed = onBack,
            )
            if (uiState.isLoading) {
                LoadingSpinner()
            }
        }
    }
}

@Composable
fun ReviewWebRoute(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ReviewWebViewModel = koinViewModel()
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    CommerceSurface(modifier = modifier) {
        ReviewWebScreen(onBack = onClose, uiState = uiState)
    }
}
