/*
 * Renders a product's review page from a view model's statistics result, paged reviews and
 * selected sort option. ReviewsRoute shows a spinner until the statistics result exists, plain
 * error text if it failed, or ReviewsScreen if it succeeded with a product. ReviewsScreen puts a
 * top app bar above one of two things: a lazy list, or a centered no-reviews message. The list has
 * a header item, one slot per review the pager knows of, and a trailing loading or
 * error-with-retry row chosen from the paging load states. OverallRating and RatingDescription
 * build the rating block: a one-decimal average, a star row and the review count.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.reviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ReviewSummary
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ReviewsStrings
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.SortOptions
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ReviewData
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAppBarNavIcon
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.CommerceTopAppBar
import com.valsaro.feature.commerce.presentationmodule.components.HalfStarRating
import com.valsaro.feature.commerce.presentationmodule.components.VoteType
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.SortOptionType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale
import androidx.paging.PagingData
import kotlinx.coroutines.flow.flowOf

/**
 * Preview that fixes the average at 4.5, a value with a fractional part, for the star component.
 */
@Composable
@Preview
fun HalfStarRatingPreview() {
    HalfStarRating(averageRating = 4.5f)
}

/**
 * Full-width row that centers a spinner. The empty semantics block with mergeDescendants makes the
 * box and its spinner one accessibility node. The padding sits inside the size48 box, so the drawn
 * ring is smaller than 48 on each side.
 */
@Composable
fun ReviewLoadingIndicator(modifier: Modifier = Modifier) {
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .semantics(mergeDescendants = true) {},
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier =
                Modifier
                    .size(TMOTheme.spacing.size48)
                    .padding(TMOTheme.spacing.size8),
            strokeWidth = TMOTheme.spacing.size4,
        )
    }
}

/**
 * Koin passes productId to the view model as a construction parameter. Every other input the
 * screen needs is collected from that view model here.
 */
@Composable fun ReviewsRoute(onClose: () -> Unit, productId: String, modifier: Modifier = Modifier, viewModel: ReviewsViewModel = koinViewModel(parameters = { parametersOf(productId) })) {

    // Turns the paging flow into LazyPagingItems. Their item count and load states decide later
    // between the list and the empty state, and which footer row the list gets.
    val reviews = viewModel.reviewsPagingDataFlow.collectAsLazyPagingItems()
    // Kept as a State object rather than delegated, because its value is read more than once
    // below. It is null until statistics arrive, then holds a Result.
    val productResult = viewModel.reviewStatistics.collectAsStateWithLifecycle()
    val selectedSortOption by viewModel.selectedSortOption.collectAsStateWithLifecycle()

    CommerceSurface(modifier = modifier) {
        // getOrNull gives null both while pending and on failure, so product is only usable in the
        // success branch.
        val product = productResult.value?.getOrNull()
        when (productResult.value) {
            // Statistics not loaded yet
            null -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(modifier = Modifier.size(TMOTheme.spacing.size48))
            }

            else -> {
                // The non-null assertion holds because the null case is handled by the branch
                // above. A success whose value is null falls to the empty else and draws nothing.
                when (productResult.value!!.isFailure) {
                    true -> Text("Error")
                    // The sort callback forwards an Int index, while the selected option is passed
                    // as its display text. Votes are forwarded with both the vote type and the
                    // review they apply to.
                    false -> if (product != null) ReviewsScreen(
                            product = product,
                            onClose = onClose,
                            reviews = reviews,
                            reviewsStrings = viewModel.reviewsStrings,
                            overallRatingContentDescription = product.summary.contentDescription,
                            sortOptionLabels = viewModel.sortOptionLabels,
                            selectedSortOption = selectedSortOption.text,
                            onSortOptionSelected = { viewModel.onSortOptionSelected(it) },
                            voteReviewHelpfulness = { voteType, reviewData ->
                                viewModel.voteReviewHelpfulness(
                                    voteType = voteType,
                                    reviewData = reviewData
                                )
                            },
                        )
                        else -> {}
                    }
                }
            }
        }
    }

/**
 * Stateless: every piece of data and every callback arrives as a parameter, which lets the preview
 * drive it with fixed values. Example: refresh NotLoading with zero items shows the empty state.
 * Refresh Loading with zero items still shows the list, with its header and a loading row.
 */
@Composable fun ReviewsScreen(product: ReviewsUiState, onClose: () -> Unit, reviews: LazyPagingItems<ReviewData>, reviewsStrings: ReviewsStrings, overallRatingContentDescription: String, sortOptionLabels: ImmutableList<String>, selectedSortOption: String?, onSortOptionSelected: (Int) -> Unit, voteReviewHelpfulness: (VoteType, ReviewData) -> Unit, modifier: Modifier = Modifier) {

    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        CommerceTopAppBar(
            title = reviewsStrings.reviewsTitle,
            navigationIcon = CommerceAppBarNavIcon.CLOSE,
            onNavigationIconPressed = onClose
        )

        // The empty state shows only once the first page has loaded with no reviews; while it is
        // loading or after it fails, the list stays with its header and a status row.
        if (reviews.itemCount > 0 || reviews.loadState.refresh !is LoadState.NotLoading) {

            LazyColumn {
                // The header item is added first, so it stays above all reviews at index 0. It
                // receives the strings, the product, the sort labels and the sort callback.
                item(content = { ReviewsScreenReviewsScreenClosure1x1x1(reviewsStrings, product, overallRatingContentDescription, sortOptionLabels, selectedSortOption, onSortOptionSelected)(this) })
                // Creates one slot per review currently known to the pager. The closure gets each
                // slot's index along with the paging items and the vote callback.
                items(count = reviews.itemCount, itemContent = { slot1 -> ReviewsScreenReviewsScreenClosure1x1x2(reviews, reviewsStrings, voteReviewHelpfulness)(this, slot1) })

                // A refresh or append in progress adds a trailing loading row; a failed load adds
                // an error row with a retry action.
                reviews.loadState.apply {
                    // Loading is tested before Error. So if refresh has failed while an append is
                    // still loading, the loading row is shown and the retry row is not.
                    when  {
                        refresh is LoadState.Loading || append is LoadState.Loading -> {
                            item(content = { ReviewsScreenReviewsScreenClosure1x1x3(reviewsStrings)(this) })
                        }
                        refresh is LoadState.Error || append is LoadState.Error -> {
                            item {
                                Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                                    Text("Error")
                                    // retry asks the pager to run its failed loads again. The load
                                    // states then move back to Loading and this branch is replaced
                                    // by the loading row.
                                    TextButton(onClick = { reviews.retry() }) { Text("Retry") }
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }

        } else {
            // Reached only when refresh is NotLoading and no items exist. The icon's content
            // description gives screen readers the no-reviews text.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Icon(imageVector = Icons.Default.Warning, contentDescription = reviewsStrings.noReviewsDescription, modifier = Modifier.size(TMOTheme.spacing.size48))
                    Spacer(modifier = Modifier.height(TMOTheme.spacing.size16))
                    // Takes the theme headline style but overrides its color and pins the size at
                    // 24sp.
                    Text(
                        text = reviewsStrings.noReviewsYetText,
                        style =
                            TMOTheme.types.headlineLgExtraStrong.copy(
                                color = TMOTheme.colors.text_primary,
                                fontSize = 24.sp,
                            ),
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}

/**
 * Uses only static data: the sort label list is empty and every callback is a no-op, so nothing in
 * the preview reacts to input. PagingData.empty yields zero items with refresh NotLoading, so the
 * else branch of ReviewsScreen is drawn.
 */
@Preview(showBackground = true)
@Composable
fun ReviewsScreenPreview() {
    // An empty page: the list shows the no-reviews state under the header data.
    ReviewsScreen(
        product = ReviewsUiState(
            summary = ReviewSummary(6, 4.5f, "Product Name", ""),
            reviewBarGraphState = ReviewBarGraphState(
                persistentListOf(
                    ReviewBarState("5 stars", 0.5f, "(100)", ""),
                    ReviewBarState("4 stars", 0.7f, "(200)", ""),
                    ReviewBarState("3 stars", 1.0f, "(300)", ""),
                    ReviewBarState("2 stars", 0.0f, "(0)", ""),
                    ReviewBarState("1 star", 0.1f, "(20)", ""),
                ),
            ),
        ),
        reviews =  flowOf(PagingData.empty<ReviewData>()).collectAsLazyPagingItems(),
        onClose = {},
        reviewsStrings = ReviewsStrings(sortOptions = SortOptions()),
        overallRatingContentDescription = "Overall Rating",
        sortOptionLabels = persistentListOf(),
        selectedSortOption = "Most Recent",
        onSortOptionSelected = { /* no-op */ },
        voteReviewHelpfulness = { _, _ -> /* no-op */ },
    )
}

/**
 * Stacks a title, the large average from RatingDescription, then a row with the stars and the
 * count. The count is totalReviewCount followed directly by reviewCountPostfix, so 6 produces "6"
 * plus that postfix with no separator added. The test tags let UI tests find the description and
 * count nodes.
 */
@Composable internal fun OverallRating(reviewsStrings: ReviewsStrings, product: ReviewsUiState, modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Spacer(modifier = Modifier.height(TMOTheme.spacing.size24))
        Text(
            text = reviewsStrings.overallRatingTitle,
            style = TMOTheme.types.headlineSmStrong.copy(color = TMOTheme.colors.text_primary),
        )
        Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))
        RatingDescription(product, reviewsStrings, modifier = Modifier.testTag("ratingDescription"))
        Spacer(modifier = Modifier.height(10.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            HalfStarRating(averageRating = product.summary.averageRating)
            Spacer(modifier = Modifier.width(TMOTheme.spacing.size4))
            Text(
                modifier = Modifier.testTag("totalReviewCount"),
                text = "${product.summary.totalReviewCount}${reviewsStrings.reviewCountPostfix}",
                style = TMOTheme.types.bodySmNormal.copy(color = TMOTheme.colors.text_primary),
            )
        }
    }
}

/**
 * Builds one annotated string so the number and its suffix share a single Text. The average is
 * formatted to one decimal with the default locale, so 4.46 gives "4.5". A locale that uses a
 * comma decimal separator gives "4,5".
 */
@Composable private fun RatingDescription(product: ReviewsUiState, reviewsStrings: ReviewsStrings, modifier: Modifier = Modifier) {
    val ratingDescription = buildAnnotatedString {
        pushStyle(style = SpanStyle(fontSize = 32.sp, fontWeight = FontWeight.W700))
        append(String.format(Locale.getDefault(), "%.1f", product.summary.averageRating))
        // Popping closes the 32sp span, so outOfStars falls back to the Text's own 12sp bold
        // styling.
        pop()
        append(reviewsStrings.outOfStars)
    }
    Text(
        text = ratingDescription,
        modifier = modifier,
        color = TMOTheme.colors.text_primary,
        fontSize = 12.sp,
        fontWeight = FontWeight.W700,
    )
}
