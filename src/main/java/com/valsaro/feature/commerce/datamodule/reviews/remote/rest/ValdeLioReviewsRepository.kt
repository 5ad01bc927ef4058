/*
 * Fetches review statistics and pages of reviews for a product through the Valdelio conversations
 * client. It turns the responses into the domain's ReviewStatistics and ReviewDataContainer types.
 * Each public method builds an SDK request, prepares a call, and suspends until the client's
 * callback resumes it with a Result, so SDK errors come back as failures rather than thrown
 * exceptions. Cancelling the calling coroutine also cancels the prepared call. Review pages hold
 * 20 items and are sorted by a mapping from SortOptionType, except that the relevancy option uses
 * its own sort type.
 */
package com.valsaro.feature.commerce.datamodule.reviews.remote.rest

import com.valdelio.bvandroidsdk.BVConversationsClient
import com.valdelio.bvandroidsdk.ConversationsDisplayCallback
import com.valdelio.bvandroidsdk.ConversationsException
import com.valdelio.bvandroidsdk.PDPContentType
import com.valdelio.bvandroidsdk.Photo
import com.valdelio.bvandroidsdk.Product
import com.valdelio.bvandroidsdk.ProductDisplayPageRequest
import com.valdelio.bvandroidsdk.ProductDisplayPageResponse
import com.valdelio.bvandroidsdk.RelevancySortOrder
import com.valdelio.bvandroidsdk.ReviewOptions
import com.valdelio.bvandroidsdk.ReviewResponse
import com.valdelio.bvandroidsdk.ReviewsRequest
import com.valdelio.bvandroidsdk.SortOrder
import com.valsaro.feature.commerce.datamodule.repositoryimpl.mock.toReviewStatistics
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductImage
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ReviewStatistics
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ReviewsStrings
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TimeOptions
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ReviewData
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ReviewDataContainer
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ReviewsRepository
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.SortOptionType
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.utils.parseAndCalculateTimeAgo
import java.time.LocalDate
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Wraps the callback-based Valdelio conversations client in suspend functions that return
 * Result instead of throwing.
 */
class ValdeLioReviewsRepository(private val bvConversationsClient: BVConversationsClient) :
    ReviewsRepository {

    // Extension function to convert SortOptionType into the appropriate sort options and order
    private fun SortOptionType.toSortPair() = when (this) {
        is SortOptionType.MostHelpful -> Pair(ReviewOptions.Sort.Helpfulness, SortOrder.DESC)
        is SortOptionType.RatingHighToLow -> Pair(ReviewOptions.Sort.Rating, SortOrder.DESC)
        is SortOptionType.RatingLowToHigh -> Pair(ReviewOptions.Sort.Rating, SortOrder.ASC)
        is SortOptionType.MostRecent, is SortOptionType.MostRelevant-> Pair(ReviewOptions.Sort.LastModificationTime, SortOrder.DESC)
    }

    /**
     * Asks only for review statistics in the product display page request and resolves to the
     * first product returned.
     */
    private suspend fun retrieveProduct(productId: String): Result<Product> =
        suspendCancellableCoroutine { cont ->
            val request = ProductDisplayPageRequest.Builder(productId).addIncludeStatistics(
                PDPContentType.Reviews
            ).build()
            // The prepared call is kept so the cancellation handler below can cancel the same
            // in-flight request.
            val call = bvConversationsClient.prepareCall(request)

            call.loadAsync(object : ConversationsDisplayCallback<ProductDisplayPageResponse> {
                override fun onSuccess(response: ProductDisplayPageResponse) {
                    // An empty results list becomes a failure rather than a null product, so
                    // callers always get either a Product or an exception.
                    cont.resume(response.results.getOrNull(0)?.let { Result.success(it) }
                        ?: Result.failure(Exception("No review statistics found")), null)
                }

                override fun onFailure(exception: ConversationsException) {
                    // The SDK exception is wrapped in the Result instead of resuming with an
                    // exception, so it is never thrown at the caller.
                    cont.resume(Result.failure(exception), null)
                }
            })

            // Allow for cancellation
            cont.invokeOnCancellation {
                // Runs only if the coroutine is cancelled before a callback resumes it, and stops
                // the network call.
                call.cancel()
            }
        }

    /**
     * Statistics come from the same product lookup, converted with the supplied strings.
     */
    override suspend fun retrieveReviewStatistics(
        productId: String, reviewsStrings: ReviewsStrings
    ): Result<ReviewStatistics> {
        val result = retrieveProduct(productId)
        // map converts only a successful product, and a lookup failure passes through unchanged.
        return result.map { it.toReviewStatistics(reviewsStrings) }
    }

    /**
     * Loads one page of 20 reviews starting at offset, with each nullable SDK field replaced by a
     * default so ReviewData never holds nulls.
     */
    override suspend fun retrieveReviews(
        productId: String,
        offset: Int,
        sortOptionType: SortOptionType,
        timeOptions: TimeOptions
    ): Result<ReviewDataContainer> =
        suspendCancellableCoroutine { cancelledEvent ->
            // Build the request with sorting parameters
            val request = if (sortOptionType is SortOptionType.MostRelevant){
                // MostRelevant takes this branch, so its LastModificationTime entry in toSortPair
                // is not used by this method.
                ReviewsRequest.Builder(productId, 20, offset)
                    .addSort(ReviewOptions.RelevancySort.Relevancy, RelevancySortOrder.A2)
                    .build()
            } else {
                // For example, RatingLowToHigh yields Rating with ASC.
                val (sort, sortOrder) = sortOptionType.toSortPair()
                ReviewsRequest.Builder(productId, 20, offset)
                    .addSort(sort, sortOrder)
                    .build()
            }

            // Prepare the request
            val call = this.bvConversationsClient.prepareCall(request)

            // Execute the async request
            call.loadAsync(object : ConversationsDisplayCallback<ReviewResponse> {
                override fun onSuccess(reviewResponse: ReviewResponse) {
                    // A missing total is reported as 0 rather than failing the page.
                    val totalReviews = reviewResponse.totalResults ?: 0
                    val reviews = reviewResponse.results

                    val currentList: MutableList<ReviewData> = ArrayList(reviews.size)
                    // Each review's submission date is turned into relative text against today's
                    // date, and an empty string is used when that text is null.
                    reviews.forEach { reviewData ->
                        currentList.add(
                            ReviewData(
                                id = reviewData.id ?: "",
                                productId = reviewData.productId ?: "",
                                rating = reviewData.rating ?: 0,
                                title = reviewData.title ?: "",
                                reviewText = reviewData.reviewText ?: "",
                                userNickname = reviewData.userNickname ?: "",
                                submissionDate = parseAndCalculateTimeAgo(
                                    reviewData.submissionDate,
                                    timeOptions,
                                    LocalDate.now()
                                ) ?: "",
                                isRecommended = reviewData.recommended,
                                images = (reviewData.photos?.mapIndexedNotNull { idx, photo ->
                                    if (photo !is Photo) return@mapIndexedNotNull null
                                    // position is the index in the original photos list, so
                                    // skipped non-Photo entries leave gaps. If entry 0 is not a
                                    // Photo, the first image has position 1.
                                    ProductImage(
                                        url = photo.content.normalUrl,
                                        contentLabel = null,
                                        position = idx
                                    )
                                } ?: emptyList()).toPersistentList(),
                                negativeFeedbackCount = reviewData.totalNegativeFeedbackCount
                                    ?: 0,
                                positiveFeedbackCount = reviewData.totalPositiveFeedbackCount
                                    ?: 0,
                                )
                        )

                    }
                    // The request offset is returned with the page and the total count.
                    cancelledEvent.resume(
                        Result.success(
                            ReviewDataContainer(
                                totalCount = totalReviews,
                                offset = offset,
                                reviews = currentList
                            )
                        ),
                        null
                    )
                }

                override fun onFailure(conversationsException: ConversationsException) {
                    // Request errors resolve as a failed Result, the same as in retrieveProduct.
                    cancelledEvent.resume(Result.failure(conversationsException), null)
                }
            })

            // Allow for cancellation
            cancelledEvent.invokeOnCancellation {
                // Cancels the SDK call when the waiting coroutine is cancelled, so its callback's
                // result is not delivered.
                call.cancel()
            }
        }
}
