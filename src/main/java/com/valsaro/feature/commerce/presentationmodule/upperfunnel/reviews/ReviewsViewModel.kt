/*
 * Drives a product's review screen. The selected sort option feeds a pager that loads reviews in
 * pages of 20, and each page is overlaid with votes the user cast locally. Picking a sort option
 * swaps in a new pager, while voting only re-maps the pages already cached. Review statistics are
 * fetched once at construction into a nullable Result state, which stays null until that load
 * finishes.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.reviews

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ReviewsStrings
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ReviewData
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ReviewsRepository
import com.valsaro.feature.commerce.presentationmodule.components.VoteType
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.SortOptionType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ReviewsViewModel(
    private val repository: ReviewsRepository,
    private val productId: String,
    val reviewsStrings: ReviewsStrings,
) : ViewModel() {

    /**
     * Starting sort option, and also the fallback when a label matches no option.
     */
    private val defaultSortOption: SortOptionType = SortOptionType.MostRecent(reviewsStrings.sortOptions.mostRecentLabel)
    private val selectedSortOptionState = MutableStateFlow(defaultSortOption)
    /**
     * Null means the statistics are still loading; otherwise it holds either the success or the
     * repository's failure.
     */
    private val reviewStatisticsState =
        MutableStateFlow<Result<ReviewsUiState>?>(null)

    val selectedSortOption: StateFlow<SortOptionType>
        get() = selectedSortOptionState.asStateFlow()

    val reviewStatistics: StateFlow<Result<ReviewsUiState>?>
        get() = reviewStatisticsState.asStateFlow()

    /**
     * Index order here must match sortOptions, because onSortOptionSelected maps a UI index to a
     * label and then that label to an option.
     */
    val sortOptionLabels: ImmutableList<String> = persistentListOf(
        reviewsStrings.sortOptions.mostRelevantLabel,
        reviewsStrings.sortOptions.mostHelpfulLabel,
        reviewsStrings.sortOptions.ratingHighToLowLabel,
        reviewsStrings.sortOptions.ratingLowToHighLabel,
        reviewsStrings.sortOptions.mostRecentLabel,
    )

    private val sortOptions: PersistentList<SortOptionType> = persistentListOf(
        SortOptionType.MostRelevant(reviewsStrings.sortOptions.mostRelevantLabel),
        SortOptionType.MostHelpful(reviewsStrings.sortOptions.mostHelpfulLabel),
        SortOptionType.RatingHighToLow(reviewsStrings.sortOptions.ratingHighToLowLabel),
        SortOptionType.RatingLowToHigh(reviewsStrings.sortOptions.ratingLowToHighLabel),
        SortOptionType.MostRecent(reviewsStrings.sortOptions.mostRecentLabel)
    )

    /**
     * Matches by label text and the first hit wins, so two equal labels would both resolve to the
     * earlier option.
     */
    private fun findSortOptionByText(selectedOption: String) = sortOptions.firstOrNull { it.text == selectedOption } ?: defaultSortOption

    // Reloads pages whenever the sort option changes and overlays the local helpfulness votes.
    @OptIn(ExperimentalCoroutinesApi::class)
    val reviewsPagingDataFlow: Flow<PagingData<ReviewData>> = selectedSortOptionState.flatMapLatest { newSortType ->
        Pager(
            config = PagingConfig(
                pageSize = 20
            )
        ) {
            // Each pager invalidation creates a new data source that carries the current sort.
            // cachedIn keeps the loaded pages, so a vote change re-maps them through combine
            // without refetching. flatMapLatest drops the old pager when the sort changes.
            ReviewsDataSource(repository, productId, newSortType, reviewsStrings.timeOptions)
        }.flow.cachedIn(viewModelScope).combine(reviewVotes) { pagingData, reviewVotes ->
            pagingData.map { reviewData ->
                val vote = reviewVotes[reviewData.id]
                // Adds the local vote on top of the server counts: a stored POSITIVE turns 5
                // positive into 6, while NONE or no entry adds nothing.
                val positiveCount = if (vote == VoteType.POSITIVE) 1 else 0
                val negativeCount = if (vote == VoteType.NEGATIVE) 1 else 0
                reviewData.copy(
                    positiveFeedbackCount = reviewData.positiveFeedbackCount + positiveCount,
                    negativeFeedbackCount = reviewData.negativeFeedbackCount + negativeCount,
                    currentVote = reviewVotes[reviewData.id] ?: VoteType.NONE
                )
            }
        }
    }

    /**
     * An index outside 0..4 throws from the list lookup. For example, index 1 gives the
     * mostHelpful label and so MostHelpful.
     */
    fun onSortOptionSelected(index: Int) {
        selectedSortOptionState.update {
            findSortOptionByText(sortOptionLabels[index])
        }
    }

    /**
     * Maps review id to this session's vote. It is read only inside the flatMapLatest lambda,
     * which runs on collection after construction, so its later declaration is already initialized
     * by then.
     */
    private val reviewVotes = MutableStateFlow<Map<String, VoteType>>(emptyMap())

    fun voteReviewHelpfulness(voteType: VoteType, reviewData: ReviewData) {
        reviewVotes.update { currentVotes ->
            val votesToUpdate = currentVotes.toMutableMap()
            // Repeating the same vote clears it: POSITIVE then POSITIVE leaves NONE, while
            // POSITIVE then NEGATIVE switches to NEGATIVE.
            if (votesToUpdate[reviewData.id] == voteType) {
                votesToUpdate[reviewData.id] = VoteType.NONE
            } else {
                votesToUpdate[reviewData.id] = voteType
            }
            votesToUpdate
        }
    }

    init {
        // Runs once per ViewModel. On success the repository result is mapped into UI state, and a
        // failure is passed through unchanged.
        viewModelScope.launch {
            reviewStatisticsState.update {
                repository.retrieveReviewStatistics(
                    productId = productId,
                    reviewsStrings = reviewsStrings
                ).fold(
                    onSuccess = {
                        Result.success(
                            ReviewsUiState.fromReviewStatistics(
                                it, reviewsStrings
                            )
                        )
                    },
                    onFailure = { Result.failure(it) }
                )
            }
        }
    }
}

/**
 * Turns non-finite values such as 0f/0f into 0f; finite values pass through.
 */
internal fun Float.coerceToReal() = if (isInfinite() || isNaN()) 0f else this
