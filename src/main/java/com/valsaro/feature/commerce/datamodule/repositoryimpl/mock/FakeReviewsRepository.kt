/*
 * An in-memory ReviewsRepository whose answers are set through its setter methods. It holds two
 * pieces of state: a mutable list of ReviewData returned by retrieveReviews, and a
 * ReviewStatistics value returned by retrieveReviewStatistics. The two start out independent, with
 * the list empty and the statistics claiming 180 reviews. Only setReviewCount updates both
 * together; the other setters change just the statistics.
 */
package com.valsaro.feature.commerce.datamodule.repositoryimpl.mock

import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ReviewRating
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ReviewStatistics
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ReviewSummary
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ReviewsStrings
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TimeOptions
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ReviewData
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ReviewDataContainer
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ReviewsRepository
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.SortOptionType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@StabilityInferred(parameters = 0)
class FakeReviewsRepository : ReviewsRepository {
    /**
     * The list starts empty, so retrieveReviews returns no items until setReviewCount fills it.
     */
    private var reviews = mutableListOf<ReviewData>()
    /**
     * These initial statistics are fixed values unrelated to the contents of reviews.
     */
    private var statistics =
        ReviewStatistics(
            summary =
                ReviewSummary(
                    totalReviewCount = 180,
                    averageRating = 4.5f,
                    displayName = "Pixel 7 BILLION",
                    displayText = "4.5 out of 5 stars, 180 reviews submitted",
                ),
            reviewDistribution =
                persistentListOf(
                    ReviewRating(stars = 5, percentage = 60),
                    ReviewRating(stars = 4, percentage = 9),
                    ReviewRating(stars = 3, percentage = 6),
                    ReviewRating(stars = 2, percentage = 5),
                    ReviewRating(stars = 1, percentage = 100),
                ),
        )

    override suspend fun retrieveReviewStatistics(
        productId: String,
        reviewsStrings: ReviewsStrings,
    ): Result<ReviewStatistics> {
        // productId and reviewsStrings are ignored, so every product gets the current statistics.
        return Result.success(statistics)
    }

    override suspend fun retrieveReviews(
        productId: String,
        offset: Int,
        sortOptionType: SortOptionType,
        timeOptions: TimeOptions,
    ): Result<ReviewDataContainer> {
        // productId, sort and time options are ignored. The entire list is returned regardless of
        // offset, offset is echoed back, and the total is the current list size.
        return Result.success(ReviewDataContainer(reviews.count(), offset, reviews))
    }

    fun setAverageRating(averageRating: Float) {
        // The nested copy replaces only averageRating and leaves the distribution and the other
        // summary fields as they were. displayText is not recomputed, so it can disagree with the
        // new rating.
        statistics = statistics.copy(summary = statistics.summary.copy(averageRating = averageRating))
    }

    fun setDisplayName(displayName: String) {
        statistics = statistics.copy(summary = statistics.summary.copy(displayName = displayName))
    }

    fun setReviewCount(count: Int) {
        // Clearing first makes each call replace the list rather than append to it, so calling
        // this twice with 3 leaves three reviews.
        reviews.clear()

        repeat(count) {
            // This cycles through the four samples by index modulo their count; for example, count
            // 6 gives ids 1, 2, 3, 4, 1, 2. A count of 0 or less adds nothing.
            reviews.add(sampleReviews[it % sampleReviews.count()])
        }

        // totalReviewCount is set to the count passed in, even a negative one, for which the list
        // stays empty.
        statistics = statistics.copy(summary = statistics.summary.copy(totalReviewCount = count))
    }

    fun setReviewDistribution(reviewDistribution: ImmutableList<ReviewRating>) {
        // This replaces the whole distribution as given and leaves the summary unchanged.
        statistics = statistics.copy(reviewDistribution = reviewDistribution)
    }

    /**
     * Although declared after the methods, this is initialized with the other properties during
     * construction, so it is ready before setReviewCount can run. The ratings are 5, 3, 1 and 1,
     * and recommended covers true, null and false.
     */
    private val sampleReviews =
        listOf(
            ReviewData(
                id = "1",
                productId = "Pixel 7 BILLION",
                rating = 5,
                title = "Great phone",
                description = "I love this phone. It's the best phone I've ever owned.",
                authorNickname = "John Doe",
                displayDate = "Today",
                recommended = true,
                totalVotes = 10,
                totalHelpfulVotes = 5,
            ),
            ReviewData(
                id = "2",
                productId = "Pixel 7 BILLION",
                rating = 3,
                title = "It's okay",
                description = "It's okay. I guess.",
                authorNickname = "Jane Doe",
                displayDate = "Today",
                recommended = null,
                totalVotes = 10,
                totalHelpfulVotes = 5,
            ),
            ReviewData(
                id = "3",
                productId = "Pixel 7 BILLION",
                rating = 1,
                title = "Worst phone ever",
                description = "I hate this phone. It's the worst phone I've ever owned.",
                authorNickname = "James Doe",
                displayDate = "Today",
                recommended = false,
                totalVotes = 10,
                totalHelpfulVotes = 5,
            ),
            ReviewData(
                id = "4",
                productId = "Pixel 7 BILLION",
                rating = 1,
                title = "Meh",
                description = "I've had better phones.",
                authorNickname = "James Doe",
                displayDate = "Yesterday",
                recommended = false,
                totalVotes = 1,
                totalHelpfulVotes = 1,
            ),
        )
}
